// Stand-in for Minecraft, written from this mod's calls: a 16x16x16 cube of a chunk, read from the level's blocks.
package net.minecraft.world.level.chunk;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final Level level;
    private final int minX;
    private final int minY;
    private final int minZ;
    /** Every state the cube may hold: its heights' terrain and the blocks placed in it. */
    private final PalettedContainer<BlockState> states;

    LevelChunkSection(Level level, int chunkX, int sectionY, int chunkZ) {
        this.level = level;
        this.minX = chunkX << 4;
        this.minY = sectionY << 4;
        this.minZ = chunkZ << 4;
        Set<BlockState> palette = level.statesInSection(chunkX, sectionY, chunkZ);
        this.states = new PalettedContainer<>(palette);
    }

    public boolean hasOnlyAir() {
        return states.palette().stream().allMatch(BlockState::isAir);
    }

    public PalettedContainer<BlockState> getStates() {
        return states;
    }

    /** The block at the cube's local coordinates 0-15. */
    public BlockState getBlockState(int x, int y, int z) {
        return level.getBlockState(new BlockPos(minX + x, minY + y, minZ + z));
    }
}
