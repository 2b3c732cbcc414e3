// Stand-in for Minecraft, written from this mod's calls: a crafting recipe of ingredients in any place of the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    public static final RecipeSerializer<ShapelessRecipe> SERIALIZER = json -> new ShapelessRecipe(
            json.getAsJsonArray("ingredients").asList().stream().map(Ingredient::fromJson).toList(), RecipeManager.resultFromJson(json));

    private final List<Ingredient> ingredients;
    private final ItemStack result;

    public ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) {
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public List<RecipeDisplay> display() {
        return List.of(new ShapelessCraftingRecipeDisplay(ingredients.size(), new SlotDisplay.ItemStackSlotDisplay(result)));
    }

    /** Each stack of the grid takes one ingredient, none left over. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (ItemStack stack : input.items()) {
            // Each stack takes the first remaining ingredient that accepts it, with no
            // backtracking; Minecraft searches for any full assignment, so overlapping ingredients
            // can match there but fail here.
            if (!stack.isEmpty() && !left.removeIf(new java.util.function.Predicate<>() {
                boolean taken;

                @Override
                public boolean test(Ingredient ingredient) {
                    return !taken && (taken = ingredient.test(stack));
                }
            })) {
                return false;
            }
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return SERIALIZER;
    }
}
