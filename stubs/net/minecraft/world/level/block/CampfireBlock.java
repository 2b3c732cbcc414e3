// Stand-in for Minecraft, written from this mod's calls: a campfire, lit when placed. Lit, it cooks the food laid on it
// (used with a food that has a campfire recipe); doused, it goes out.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public class CampfireBlock extends Block implements EntityBlock {
    /**
     * Vanilla campfires also carry facing, signal-fire and waterlogged properties; this stub has
     * only LIT.
     */
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public CampfireBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CampfireBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof CampfireBlockEntity campfire && level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.CAMPFIRE_COOKING, new SingleRecipeInput(stack), level).isPresent()
                && campfire.placeFood(stack)) {
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /** Puts the fire out: what the game does when water or a shovel douses it (the caller sets LIT off). */
    public static void dowse(Entity entity, LevelAccessor level, BlockPos pos, BlockState state) {
        // Only the game event is sent here; vanilla also spawns smoke on the client and notifies
        // the campfire's block entity.
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(entity, state));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // On the client this stub gives no ticker, unlike vanilla, where a lit campfire ticks its
        // smoke particles there.
        if (level.isClientSide() || type != BlockEntityType.CAMPFIRE) {
            return null;
        }
        var check = RecipeManager.createCheck(RecipeType.CAMPFIRE_COOKING);
        return state.getValue(LIT)
                ? (BlockEntityTicker<T>) (BlockEntityTicker<CampfireBlockEntity>) (l, p, s, e) -> CampfireBlockEntity.cookTick((ServerLevel) l, p, s, e, check)
                : (BlockEntityTicker<T>) (BlockEntityTicker<CampfireBlockEntity>) CampfireBlockEntity::cooldownTick;
    }
}
