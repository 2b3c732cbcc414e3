/*
 * Furnace block for one tier, built from a block-entity factory and a block-entity type that is
 * fetched only when needed. Placing the block makes the entity through the factory, and using the
 * block opens that entity's menu. On the server, the ticker passes each tick to the entity's
 * static serverTick.
 */
package name.mite.be.furnace;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** The Stone, Obsidian or Nether furnace block: it holds its tier's furnace block entity and ticks it on the server. */
public class TieredFurnaceBlock extends AbstractFurnaceBlock {
    private final BiFunction<BlockPos, BlockState, ? extends TieredFurnaceBlockEntity> factory;
    /**
     * Kept as a supplier and read only inside getTicker, so the block-entity type need not exist
     * yet when the block is constructed.
     */
    private final Supplier<? extends BlockEntityType<? extends TieredFurnaceBlockEntity>> type;

    public TieredFurnaceBlock(BiFunction<BlockPos, BlockState, ? extends TieredFurnaceBlockEntity> factory,
            Supplier<? extends BlockEntityType<? extends TieredFurnaceBlockEntity>> type, Properties properties) {
        super(properties);
        this.factory = factory;
        this.type = type;
    }

    @Override
    protected MapCodec<? extends AbstractFurnaceBlock> codec() {
        // The codec rebuilds the block from properties alone, so it carries over this instance's
        // factory and type.
        return simpleCodec(properties -> new TieredFurnaceBlock(factory, type, properties));
    }

    @Override
    protected void openContainer(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof TieredFurnaceBlockEntity furnace) {
            player.openMenu(furnace);
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return factory.apply(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // A null ticker means no ticking: the client never ticks the furnace, and an entity whose
        // type is not this tier's gets no ticker here.
        if (level.isClientSide() || type != this.type.get()) return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<TieredFurnaceBlockEntity>) (lvl, pos, st, furnace) ->
            TieredFurnaceBlockEntity.serverTick((ServerLevel) lvl, pos, st, furnace);
    }
}
