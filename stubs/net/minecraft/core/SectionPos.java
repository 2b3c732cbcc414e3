// Stand-in for Minecraft, written from this mod's calls: the 16-block sections of a level.
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {
    }

    public static int blockToSectionCoord(int blockCoord) {
        return blockCoord >> 4;
    }
}
