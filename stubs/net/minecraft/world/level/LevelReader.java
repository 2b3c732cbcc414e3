// Stand-in for Minecraft, written from this mod's calls: a world's blocks with the sky and light over them.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    /** Whether no block stands between the spot and the top of the world. */
    boolean canSeeSky(BlockPos pos);

    /** The light at the spot from 0 to 15: daylight under open sky, else dark (nothing here gives off light). */
    int getMaxLocalRawBrightness(BlockPos pos);

    int getMinY();

    int getMaxY();

    /** Mobs that shun light prefer darker spots: 0.5 in the dark down to -0.5 in full light. */
    default float getPathfindingCostFromLightLevels(BlockPos pos) {
        return 0.5F - getMaxLocalRawBrightness(pos) / 15.0F;
    }
}
