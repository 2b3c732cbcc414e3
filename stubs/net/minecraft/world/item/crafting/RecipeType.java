// Stand-in for Minecraft, written from this mod's calls: the kinds of recipes, each looked up by its own station.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() {
    };
    RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>() {
    };
    RecipeType<CampfireCookingRecipe> CAMPFIRE_COOKING = new RecipeType<>() {
    };
    RecipeType<SmithingRecipe> SMITHING = new RecipeType<>() {
    };
}
