// Stand-in for Minecraft, written from this mod's calls: a crafting recipe laid out as a pattern of keyed ingredients,
// matched as laid out or mirrored.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    public static final RecipeSerializer<ShapedRecipe> SERIALIZER = json -> {
        List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(e -> e.getAsString()).toList();
        var key = json.getAsJsonObject("key");
        // The width comes from the first row, and the other rows are not checked against it;
        // Minecraft rejects a pattern whose rows differ in width.
        int width = pattern.getFirst().length();
        Ingredient[] cells = new Ingredient[width * pattern.size()];
        for (int i = 0; i < cells.length; i++) {
            char c = pattern.get(i / width).charAt(i % width);
            cells[i] = c == ' ' ? null : Ingredient.fromJson(key.get(String.valueOf(c)));
        }
        return new ShapedRecipe(width, pattern.size(), cells, RecipeManager.resultFromJson(json));
    };

    private final int width;
    private final int height;
    private final Ingredient[] cells;
    private final ItemStack result;

    public ShapedRecipe(int width, int height, Ingredient[] cells, ItemStack result) {
        this.width = width;
        this.height = height;
        this.cells = cells;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return input.width() == width && input.height() == height && (matches(input, false) || matches(input, true));
    }

    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Ingredient cell = cells[(mirrored ? width - 1 - x : x) + y * width];
                ItemStack stack = input.getItem(x, y);
                if (cell == null ? !stack.isEmpty() : !cell.test(stack)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    @Override
    public List<RecipeDisplay> display() {
        // The display holds only the pattern size and the result; Minecraft's shaped display also
        // lists each cell's ingredient and the crafting station.
        return List.of(new ShapedCraftingRecipeDisplay(width, height, new SlotDisplay.ItemStackSlotDisplay(result)));
    }

    @Override
    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return SERIALIZER;
    }
}
