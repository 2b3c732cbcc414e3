// Stand-in for Deep Underworld, written from this mod's calls: its random portal opens in a frame whose four corners
// (just outside the opening, width by height from the bottom-left block) are rune blocks. For frames along the X axis
// it looks for the corners on the wrong side of the bottom-left block, walking -x; this mod's mixin mirrors them.
package com.github.chongyu.deepunderworld.portal.protals;

import com.github.chongyu.deepunderworld.DeepUnderworld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class RandomPortalBlock extends Block {
    public RandomPortalBlock(Properties properties) {
        super(properties);
    }

    /** Whether rune blocks stand at the four corners of the frame whose opening starts at bottomLeft. */
    public static boolean checkRuneCorners(Level level, BlockPos bottomLeft, Direction.Axis axis, int width, int height) {
        int[][] corners = {{-1, -1}, {width, -1}, {-1, height}, {width, height}};
        for (int[] corner : corners) {
            BlockPos pos = axis == Direction.Axis.X
                    ? new BlockPos(bottomLeft.getX() - corner[0], bottomLeft.getY() + corner[1], bottomLeft.getZ())
                    : new BlockPos(bottomLeft.getX(), bottomLeft.getY() + corner[1], bottomLeft.getZ() + corner[0]);
            if (level.getBlockState(pos).getBlock() != DeepUnderworld.runeBlock) {
                return false;
            }
        }
        return true;
    }
}
