/*
 * The block ties a storage kind to a FoodStorageBlockEntity created at each position. On the
 * server only, getTicker hands every world tick to FoodStorageBlockEntity.serverTick, and a use
 * with an empty hand opens that entity as the player's menu. The client gets no ticker and opens
 * nothing itself; it only reports the use as a success.
 */
package name.mite.be.spoilage;

import name.mite.be.block.ModBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The fridge or the freezer: a block holding a {@link FoodStorageBlockEntity} that opens as a three-row chest and
 * brings its food up to date as the world's time passes.
 */
public class FoodStorageBlock extends Block implements EntityBlock {
    /**
     * Set once by the constructor and read back through kind(); the block entity built below is
     * not given it.
     */
    private final FoodStorageKind kind;

    public FoodStorageBlock(FoodStorageKind kind, Properties properties) {
        super(properties);
        this.kind = kind;
    }

    public FoodStorageKind kind() {
        return kind;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FoodStorageBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null leaves the client without a ticker. The type check keeps the ticker off
        // any other block entity type, and it is also what makes the unchecked cast below hold.
        if (level.isClientSide() || type != ModBlockEntityTypes.FOOD_STORAGE) return null;
        // The inner cast types the lambda for FoodStorageBlockEntity, and the outer unchecked cast
        // is sound only because type was just found to be FOOD_STORAGE. The level cast to
        // ServerLevel holds because client levels returned null above.
        return (BlockEntityTicker<T>) (BlockEntityTicker<FoodStorageBlockEntity>) (lvl, pos, st, be) ->
            FoodStorageBlockEntity.serverTick((ServerLevel) lvl, pos, st, be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server and only if the entity at pos really is a
        // FoodStorageBlockEntity; otherwise nothing opens, yet the use still counts as a success.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof FoodStorageBlockEntity storage) {
            player.openMenu(storage);
        }
        return InteractionResult.SUCCESS;
    }
}
