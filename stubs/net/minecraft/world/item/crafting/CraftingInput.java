// Stand-in for Minecraft, written from this mod's calls: a crafting grid's stacks, cut down to the rows and columns
// that hold something.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class CraftingInput implements RecipeInput {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        return ofPositioned(width, height, items).input();
    }

    /** The grid cut to what it holds, with where the cut part starts in the whole grid. */
    public static Positioned ofPositioned(int width, int height, List<ItemStack> items) {
        int left = width, right = -1, top = height, bottom = -1;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) {
                left = Math.min(left, i % width);
                right = Math.max(right, i % width);
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        if (right < 0) {
            return new Positioned(new CraftingInput(0, 0, List.of()), 0, 0);
        }
        List<ItemStack> cut = new ArrayList<>();
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                cut.add(items.get(x + y * width));
            }
        }
        return new Positioned(new CraftingInput(right - left + 1, bottom - top + 1, cut), left, top);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public List<ItemStack> items() {
        return items;
    }

    public ItemStack getItem(int x, int y) {
        return items.get(x + y * width);
    }

    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Tests the list's length, where Minecraft counts the non-empty stacks. Here the two agree,
     * because a cut grid always keeps at least one filled cell.
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public record Positioned(CraftingInput input, int left, int top) {
    }
}
