// Stand-in for Minecraft, written from this mod's calls: sugar cane, whose random ticks count its age up to 15 and then
// grow it a block taller, up to three blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft's sugar cane, this stub never checks its footing, so it neither breaks nor
 * drops when the ground below is gone.
 */
public class SugarCaneBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 15);

    public SugarCaneBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!level.getBlockState(pos.above()).isAir()) {
            return;
        }
        int height = 1;
        while (level.getBlockState(pos.offset(0, -height, 0)).is(this)) {
            height++;
        }
        if (height >= 3) {
            return;
        }
        int age = state.getValue(AGE);
        if (age == 15) {
            level.setBlock(pos.above(), defaultBlockState(), UPDATE_ALL);
            level.setBlock(pos, state.setValue(AGE, 0), UPDATE_ALL);
        } else {
            level.setBlock(pos, state.setValue(AGE, age + 1), UPDATE_ALL);
        }
    }
}
