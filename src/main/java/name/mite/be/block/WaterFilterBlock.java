/*
 * Both halves send every interaction to the block entity on the lower half through filterAt, and
 * that entity runs the filtering on the server's ticker alone. Placement is split in two:
 * getStateForPlacement checks for room and yields the lower half, then setPlacedBy adds the upper
 * half. Each action that changes the filter first needs beginAction to succeed, and updateShape
 * turns a half to air once its partner is gone.
 */
package name.mite.be.block;

import name.mite.be.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The two-block water filter. Water poured in (bottle or bucket) goes to the raw tank, shown on the upper half; the
 * cartridge in the lower half filters it over time into the filtered tank, shown on the lower half with the
 * cartridge's wear. A glass bottle draws disinfected water, an empty hand takes the cartridge out, and a sneaking
 * player refills a water bag from it (WaterBagItem). The lower half carries the {@link WaterFilterBlockEntity}.
 */
public class WaterFilterBlock extends Block implements EntityBlock {
    /**
     * Only the lower half holds the block entity; the upper half is found from the lower by
     * position.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    /**
     * The bound is RAW_CAPACITY, so setting a level above it throws IllegalArgumentException.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, WaterFilterBlockEntity.RAW_CAPACITY);
    public static final IntegerProperty FILTER_TIER = IntegerProperty.create("filter_tier", 0, 2);

    public WaterFilterBlock(Properties properties) {
        super(properties);
        // Placement returns this state unchanged, so a new filter always starts as an empty lower
        // half with tier 0.
        registerDefaultState(defaultBlockState().setValue(HALF, DoubleBlockHalf.LOWER).setValue(LEVEL, 0).setValue(FILTER_TIER, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HALF, LEVEL, FILTER_TIER);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The upper half gets no entity, which is why filterAt steps down one block for it.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new WaterFilterBlockEntity(pos, state) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The type check is what makes the unchecked cast below hold: T can only be
        // WaterFilterBlockEntity here.
        if (level.isClientSide() || type != ModBlockEntityTypes.WATER_FILTER) return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<WaterFilterBlockEntity>) WaterFilterBlockEntity::tick;
    }

    /** The filter is placed only where its upper half has room. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Returning null cancels the placement, so nothing is placed when the block above is not
        // air.
        return context.getLevel().getBlockState(context.getClickedPos().above()).isAir() ? defaultBlockState() : null;
    }

    /** The upper half goes on top of the placed lower half, if there is room. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (level.getBlockState(pos.above()).isAir()) {
            // The upper half copies the placed state, LEVEL and FILTER_TIER included, with only
            // HALF changed.
            level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
        }
    }

    /** A half whose other half is gone goes too. */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        DoubleBlockHalf half = state.getValue(HALF);
        // The lower half watches the block above, the upper half the one below; for example, when
        // the upper half is broken the lower half's UP neighbour becomes air, which is not this
        // block, so the lower half turns to air as well.
        if (directionToNeighbour == (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN)
                && !(neighbourState.is(this) && neighbourState.getValue(HALF) != half)) {
            return Blocks.AIR.defaultBlockState();
        }
        return state;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        boolean bucket = stack.is(Items.WATER_BUCKET);
        boolean waterBottle = stack.is(Items.POTION)
                && stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(Potions.WATER);
        boolean cartridge = stack.is(ModItems.WATER_FILTER_CARTRIDGE);
        boolean emptyBottle = stack.is(Items.GLASS_BOTTLE);
        if (!bucket && !waterBottle && !cartridge && !emptyBottle) {
            // Any other item makes the game try useWithoutItem next, so such an item in hand still
            // leads to the cartridge check there.
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (level.isClientSide()) {
            // The client succeeds without looking at the tanks; the server alone decides and
            // changes the filter.
            return InteractionResult.SUCCESS;
        }
        WaterFilterBlockEntity filter = filterAt(level, pos, state);
        // beginAction must succeed before anything changes; when it fails, the held item is left
        // as it is.
        if (filter == null || !filter.beginAction()) {
            return InteractionResult.FAIL;
        }
        if (bucket || waterBottle) {
            // The tank is filled before the item is swapped, so a full tank fails and leaves the
            // bucket or bottle untouched.
            if (!filter.addRawWater(bucket ? WaterFilterBlockEntity.UNITS_PER_BUCKET : WaterFilterBlockEntity.UNITS_PER_BOTTLE)) {
                return InteractionResult.FAIL;
            }
            // createFilledResult swaps the held item for the empty container, handing creative
            // players the container without using up the full one.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(bucket ? Items.BUCKET : Items.GLASS_BOTTLE)));
            level.playSound(null, pos, bucket ? SoundEvents.BUCKET_EMPTY : SoundEvents.BOTTLE_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
        } else if (cartridge) {
            if (!filter.insertFilter(stack)) {
                return InteractionResult.FAIL;
            }
            // One cartridge is used up only after insertFilter accepts it; a creative player keeps
            // it.
            stack.consume(1, player);
        } else {
            // One unit is taken per glass bottle; a failed withdraw leaves the bottle empty.
            if (!filter.withdraw(1)) {
                return InteractionResult.FAIL;
            }
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(ModItems.DISINFECTED_WATER)));
            level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        return InteractionResult.SUCCESS;
    }

    /** An empty hand takes the cartridge out. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        WaterFilterBlockEntity filter = filterAt(level, pos, state);
        // Only the main hand is checked, so an item held there stops the cartridge from coming
        // out.
        if (filter == null || !filter.hasFilter() || !player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            if (!filter.beginAction()) {
                return InteractionResult.FAIL;
            }
            ItemStack out = filter.ejectFilter();
            // A full inventory drops the cartridge at the player so it is not lost.
            if (!player.getInventory().add(out)) {
                player.drop(out, false);
            }
        }
        return InteractionResult.SUCCESS;
    }

    private static WaterFilterBlockEntity filterAt(Level level, BlockPos pos, BlockState state) {
        // An upper half reads the entity below it, and a missing entity gives null, which callers
        // treat as failure.
        BlockPos lower = state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
        return level.getBlockEntity(lower) instanceof WaterFilterBlockEntity filter ? filter : null;
    }
}
