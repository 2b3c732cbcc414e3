// Stand-in for Deep Underworld, written from this mod's calls: its random portal opens in a frame whose four corners
// (just outside the opening, width by height from the bottom-left block) are rune blocks. For frames along the X axis
// it looks for the corners on the wrong side of the bottom-left block, walking -x; this mod's mixin mirrors them.
// Flint and steel used in a frame's opening lights it: with the rune corners there, the opening fills with portal.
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

    /** Lights the frame whose opening holds the spot, found by walking down, then to its low end along each axis. */
    public static boolean tryLight(Level level, BlockPos pos) {
        pos = pos.offset(0, -span(level, pos, 0, -1, 0), 0);
        for (Direction.Axis axis : new Direction.Axis[] {Direction.Axis.X, Direction.Axis.Z}) {
            int dx = axis == Direction.Axis.X ? 1 : 0;
            int left = span(level, pos, -dx, 0, dx - 1);
            BlockPos bottomLeft = pos.offset(-dx * left, 0, (dx - 1) * left);
            int width = span(level, bottomLeft, dx, 0, 1 - dx) + 1;
            int height = span(level, bottomLeft, 0, 1, 0) + 1;
            if (left < 21 && width <= 21 && height <= 21 && checkRuneCorners(level, bottomLeft, axis, width, height)) {
                for (int i = 0; i < width * height; i++) {
                    level.setBlock(bottomLeft.offset(dx * (i % width), i / width, (1 - dx) * (i % width)),
                            DeepUnderworld.randomPortal.defaultBlockState(), 3);
                }
                return true;
            }
        }
        return false;
    }

    /** How many air blocks follow the spot that way, up to 21. */
    private static int span(Level level, BlockPos pos, int dx, int dy, int dz) {
        int n = 0;
        while (n < 21 && level.getBlockState(pos.offset(dx * (n + 1), dy * (n + 1), dz * (n + 1))).isAir()) {
            n++;
        }
        return n;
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
