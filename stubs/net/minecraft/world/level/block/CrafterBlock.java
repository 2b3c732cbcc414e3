// Stand-in for Minecraft, written from this mod's calls: the crafter, which crafts from its grid when powered; the
// mod gates the recipe it finds. A redstone block set beside it powers it: 4 ticks later it crafts the grid's recipe,
// drops the result and uses up one of each stack.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.CrafterBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CrafterBlock extends Block implements EntityBlock {
    public CrafterBlock(Properties properties) {
        super(properties);
    }

    /** The recipe the crafter's grid makes, if any. */
    public static Optional<RecipeHolder<CraftingRecipe>> getPotentialResults(ServerLevel level, CraftingInput input) {
        return level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CrafterBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof CrafterBlockEntity crafter) {
            player.openMenu(crafter);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Only a redstone block next to it triggers a craft here; vanilla crafters craft when a
        // redstone signal turns on, whatever its source.
        if (neighbourState.is(Blocks.REDSTONE_BLOCK)) {
            ticks.scheduleTick(pos, this, 4);
        }
        return state;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.getBlockEntity(pos) instanceof CrafterBlockEntity crafter) {
            List<ItemStack> grid = new ArrayList<>();
            for (int slot = 0; slot < 9; slot++) {
                grid.add(crafter.getItem(slot));
            }
            CraftingInput input = CraftingInput.of(3, 3, grid);
            getPotentialResults(level, input).ifPresent(recipe -> {
                // The result pops out at the crafter's own position; vanilla ejects it through the
                // crafter's front face and leaves crafting remainders in the grid.
                popResource(level, pos, recipe.value().assemble(input));
                for (int slot = 0; slot < 9; slot++) {
                    crafter.removeItem(slot, 1);
                }
            });
        }
    }
}
