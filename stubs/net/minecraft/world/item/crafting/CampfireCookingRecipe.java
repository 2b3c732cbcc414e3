// Stand-in for Minecraft, written from this mod's calls: a campfire's recipe, read from a "minecraft:campfire_cooking"
// file.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class CampfireCookingRecipe extends AbstractCookingRecipe {
    /**
     * Reads only the ingredient, result and cooking time (100 when absent, as in Minecraft).
     * Minecraft's serializer also reads group, category and experience.
     */
    public static final RecipeSerializer<CampfireCookingRecipe> SERIALIZER = json -> new CampfireCookingRecipe(
            Ingredient.fromJson(json.get("ingredient")), RecipeManager.resultFromJson(json),
            json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 100);

    public CampfireCookingRecipe(Ingredient input, ItemStack result, int cookingTime) {
        super(input, result, cookingTime);
    }

    @Override
    public RecipeSerializer<CampfireCookingRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<CampfireCookingRecipe> getType() {
        return RecipeType.CAMPFIRE_COOKING;
    }
}
