// Stand-in for Minecraft, written from this mod's calls: the one stack a furnace cooks.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        // Any index gives the stack here; Minecraft throws for an index other than 0.
        return item;
    }

    @Override
    public int size() {
        return 1;
    }
}
