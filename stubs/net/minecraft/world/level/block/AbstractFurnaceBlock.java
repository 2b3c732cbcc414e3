// Stand-in for Minecraft, written from this mod's calls: a furnace block, lit while it burns, holding its furnace
// block entity and opening its menu when used.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public abstract class AbstractFurnaceBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    protected AbstractFurnaceBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only the lit property here; Minecraft's furnaces also have a horizontal facing.
        builder.add(LIT);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide()) {
            openContainer(level, pos, player);
        }
        return InteractionResult.SUCCESS;
    }

    protected abstract MapCodec<? extends AbstractFurnaceBlock> codec();

    /** Opens the furnace's menu for the player, as each furnace block does in its own way. */
    protected abstract void openContainer(Level level, BlockPos pos, Player player);
}
