// Stand-in for Minecraft's client, written from this mod's calls: the time between frames; each frame here is whole.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
