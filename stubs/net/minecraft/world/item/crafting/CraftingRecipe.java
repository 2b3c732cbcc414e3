// Stand-in for Minecraft, written from this mod's calls: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }

    /** What stays in the grid after crafting; nothing unless the recipe says so. */
    default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Always all empty here, unlike Minecraft, which leaves crafting remainders such as an
        // empty bucket.
        return NonNullList.withSize(input.size(), ItemStack.EMPTY);
    }
}
