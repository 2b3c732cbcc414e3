// Stand-in for Minecraft, written from this mod's calls: a crop with ages 0 to 7, one state each, that grows a stage
// on one random tick in 26 until it is ripe.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    public static final int MAX_AGE = 7;

    private final List<BlockState> statesByAge = new ArrayList<>();

    public CropBlock(Properties properties) {
        super(properties);
        statesByAge.add(defaultBlockState());
        for (int age = 1; age <= MAX_AGE; age++) {
            statesByAge.add(new BlockState(this));
        }
    }

    public int getAge(BlockState state) {
        return statesByAge.indexOf(state);
    }

    public BlockState getStateForAge(int age) {
        return statesByAge.get(Math.min(age, MAX_AGE));
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return getAge(state) < MAX_AGE;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = getAge(state);
        if (age < MAX_AGE && random.nextInt(26) == 0) {
            level.setBlock(pos, getStateForAge(age + 1), UPDATE_ALL);
        }
    }
}
