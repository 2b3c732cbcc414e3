// Stand-in for Minecraft, written from this mod's calls: what a falling block falls through.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public abstract class FallingBlock extends Block {
    protected FallingBlock(Properties properties) {
        super(properties);
    }

    /** Air, fire and liquids let a falling block through. */
    public static boolean isFree(BlockState state) {
        // Minecraft also lets falls through soul fire and replaceable blocks like grass.
        return state.isAir() || state.is(Blocks.FIRE) || state.is(Blocks.WATER) || state.is(Blocks.LAVA);
    }
}
