// Stand-in for Minecraft, written from this mod's calls: a crop with ages 0 to 7, a state property, that grows a stage
// on one random tick in 26 until it is ripe; bone meal grows it 2 to 5 stages. It breaks when its farmland goes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block implements BonemealableBlock {
    public static final int MAX_AGE = 7;

    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);

    public CropBlock(Properties properties) {
        super(properties);
    }

    protected IntegerProperty getAgeProperty() {
        return AGE;
    }

    public int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(getAgeProperty());
    }

    public int getAge(BlockState state) {
        return state.getValue(getAgeProperty());
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(getAgeProperty(), Math.min(age, getMaxAge()));
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return getAge(state) < getMaxAge();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = getAge(state);
        // This stub uses a fixed one-in-26 chance with no light check; vanilla needs light of at
        // least 9 and derives the odds from the moisture and layout of the farmland around the
        // crop.
        if (age < getMaxAge() && random.nextInt(26) == 0) {
            level.setBlock(pos, getStateForAge(age + 1), UPDATE_ALL);
        }
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return directionToNeighbour == Direction.DOWN && !(neighbourState.getBlock() instanceof FarmlandBlock)
                ? Blocks.AIR.defaultBlockState() : state;
    }

    /** How many stages one bone meal grows the crop. */
    protected int getBonemealAgeIncrease(Level level) {
        return 2 + level.getRandom().nextInt(4);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return getAge(state) < getMaxAge();
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        level.setBlock(pos, getStateForAge(getAge(state) + getBonemealAgeIncrease(level)), UPDATE_ALL);
    }
}
