// Stand-in for Minecraft, written from this mod's calls: how the recipe book shows a recipe.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
}
