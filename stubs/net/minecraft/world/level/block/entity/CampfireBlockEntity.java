// Stand-in for Minecraft, written from this mod's calls: a campfire's four cooking spots. A lit campfire cooks what
// lies on it by the campfire recipes and drops the result; an unlit one lets the cooking cool back.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class CampfireBlockEntity extends BlockEntity {
    private final ItemStack[] items = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    private final int[] cookingProgress = new int[4];

    public CampfireBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.CAMPFIRE, pos, state);
    }

    public static void cookTick(ServerLevel level, BlockPos pos, BlockState state, CampfireBlockEntity campfire,
            RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> check) {
        for (int i = 0; i < campfire.items.length; i++) {
            ItemStack item = campfire.items[i];
            if (item.isEmpty()) {
                continue;
            }
            SingleRecipeInput input = new SingleRecipeInput(item);
            var recipe = check.getRecipeFor(input, level);
            if (recipe.isPresent() && ++campfire.cookingProgress[i] >= recipe.get().value().cookingTime()) {
                Block.popResource(level, pos, recipe.get().value().assemble(input));
                campfire.items[i] = ItemStack.EMPTY;
                campfire.cookingProgress[i] = 0;
            }
        }
    }

    public static void cooldownTick(Level level, BlockPos pos, BlockState state, CampfireBlockEntity campfire) {
        for (int i = 0; i < campfire.cookingProgress.length; i++) {
            campfire.cookingProgress[i] = Math.max(0, campfire.cookingProgress[i] - 2);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        for (int i = 0; i < cookingProgress.length; i++) {
            cookingProgress[i] = input.getIntOr("CookingTime" + i, 0);
        }
    }

    /**
     * Unlike Minecraft, only the cooking progress is saved and loaded here; the food lying on the
     * spots is not kept.
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        for (int i = 0; i < cookingProgress.length; i++) {
            output.putInt("CookingTime" + i, cookingProgress[i]);
        }
    }

    /** Lays the food on a free spot; false when every spot is taken. */
    public boolean placeFood(ItemStack stack) {
        // Unlike Minecraft, any item is laid down here, whether or not a campfire recipe can cook
        // it.
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.split(1);
                cookingProgress[i] = 0;
                return true;
            }
        }
        return false;
    }
}
