// Stand-in for Minecraft, written from this mod's calls: how the recipe book shows a recipe, with its result.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
    SlotDisplay result();
}
