// Stand-in for Minecraft, written from this mod's calls: budding amethyst, which on one random tick in five grows an
// amethyst cluster on a random free face.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BuddingAmethystBlock extends Block {
    public BuddingAmethystBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.nextInt(5) == 0) {
            BlockPos bud = pos.relative(Direction.values()[random.nextInt(6)]);
            // Vanilla grows buds stage by stage; here a cluster at once.
            if (level.getBlockState(bud).isAir()) {
                level.setBlock(bud, Blocks.AMETHYST_CLUSTER.defaultBlockState(), UPDATE_ALL);
            }
        }
    }
}
