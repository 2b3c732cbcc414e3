// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;

public abstract class Level {
    private final DamageSources damageSources = new DamageSources();

    public abstract MinecraftServer getServer();

    public DamageSources damageSources() {
        return damageSources;
    }
}
