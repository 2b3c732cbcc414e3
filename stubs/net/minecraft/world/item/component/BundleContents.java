// Stand-in for Minecraft, written from this mod's calls: the stacks inside a bundle, and the one selected (-1: none). A
// bundle holds 64 weight: a stack weighs its count times 64 over its max stack size, so 64 of a stackable item or one
// unstackable item.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class BundleContents implements java.io.Serializable {
    public static final BundleContents EMPTY = new BundleContents(List.of());
    private static final int CAPACITY = 64;

    private final List<ItemStack> items;
    private final int selectedItem;

    public BundleContents(List<ItemStack> items) {
        this(items, -1);
    }

    private BundleContents(List<ItemStack> items, int selectedItem) {
        this.items = List.copyOf(items);
        this.selectedItem = selectedItem;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public Iterable<ItemStack> items() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    private static int weight(List<ItemStack> stacks) {
        int weight = 0;
        for (ItemStack stack : stacks) {
            // Unlike Minecraft's exact fractions, weight is whole here: a max stack size of 10
            // weighs 6 each, so ten weigh 60, not 64.
            weight += stack.getCount() * (CAPACITY / stack.getMaxStackSize());
        }
        return weight;
    }

    @Override
    public String toString() {
        return items.toString();
    }

    /** The contents being changed by a click: stacks go in on top and come out from the top, or the selected one. */
    public static final class Mutable {
        private final List<ItemStack> items;
        private int selectedItem;

        public Mutable(BundleContents contents) {
            this.items = new ArrayList<>(contents.items);
            this.selectedItem = contents.selectedItem;
        }

        /** Selects the stack at the index, or none when it is already selected or out of range. */
        public void toggleSelectedItem(int index) {
            selectedItem = index == selectedItem || index < 0 || index >= items.size() ? -1 : index;
        }

        /** Moves as much of the stack in as the weight left allows; the stack keeps the rest. Returns the count moved. */
        public int tryInsert(ItemStack stack) {
            if (stack.isEmpty()) {
                return 0;
            }
            int each = CAPACITY / stack.getMaxStackSize();
            int moved = Math.min(stack.getCount(), (CAPACITY - weight(items)) / each);
            if (moved <= 0) {
                return 0;
            }
            ItemStack in = stack.split(moved);
            // Merges only with the top stack; Minecraft merges with any matching stack that has
            // room.
            if (!items.isEmpty() && ItemStack.isSameItemSameComponents(items.getFirst(), in)) {
                items.getFirst().grow(moved);
            } else {
                items.addFirst(in);
            }
            return moved;
        }

        /** Takes the selected stack out, else the top one, or null when the bundle is empty. */
        public ItemStack removeOne() {
            if (items.isEmpty()) {
                return null;
            }
            ItemStack out = items.remove(selectedItem < 0 || selectedItem >= items.size() ? 0 : selectedItem);
            selectedItem = -1;
            return out;
        }

        public BundleContents toImmutable() {
            return new BundleContents(items, selectedItem);
        }
    }
}
