// Stand-in for Minecraft, written from this mod's calls: a furnace's recipe, read from a "minecraft:smelting" file.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    /**
     * "experience" is not read here, unlike Minecraft, which reads it for the furnace to grant.
     */
    public static final RecipeSerializer<SmeltingRecipe> SERIALIZER = json -> new SmeltingRecipe(Ingredient.fromJson(json.get("ingredient")),
            RecipeManager.resultFromJson(json), json.has("cookingtime") ? json.get("cookingtime").getAsInt() : 200);

    public SmeltingRecipe(Ingredient input, ItemStack result, int cookingTime) {
        super(input, result, cookingTime);
    }

    @Override
    public RecipeSerializer<SmeltingRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<SmeltingRecipe> getType() {
        return RecipeType.SMELTING;
    }
}
