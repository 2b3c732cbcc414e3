// Stand-in for Minecraft, written from this mod's calls: the volume slider a sound plays under.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
