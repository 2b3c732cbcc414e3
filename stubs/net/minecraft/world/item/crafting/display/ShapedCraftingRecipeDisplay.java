// Stand-in for Minecraft, written from this mod's calls: a shaped crafting recipe in the recipe book, with the size of
// its pattern.
package net.minecraft.world.item.crafting.display;

public record ShapedCraftingRecipeDisplay(int width, int height, SlotDisplay result) implements RecipeDisplay {
}
