// Stand-in for Minecraft, written from this mod's calls: a shapeless crafting recipe in the recipe book, with the
// number of its ingredients.
package net.minecraft.world.item.crafting.display;

public record ShapelessCraftingRecipeDisplay(int ingredients, SlotDisplay result) implements RecipeDisplay {
}
