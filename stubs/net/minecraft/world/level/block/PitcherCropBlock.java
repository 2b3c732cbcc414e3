// Stand-in for Minecraft, written from this mod's calls: a crop of its own kind, which the mod's mixins slow; its random
// tick, where it would grow, is where they cut in.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class PitcherCropBlock extends Block {
    public PitcherCropBlock(Properties properties) {
        super(properties);
    }

    /**
     * Empty, unlike Minecraft, where a pitcher crop grows on random ticks.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }
}
