// Stand-in for Minecraft, written from this mod's calls: a chunk's column coordinates.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    public ChunkPos(BlockPos pos) {
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /** Both coordinates in one long, x in the low half. */
    public long pack() {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }
}
