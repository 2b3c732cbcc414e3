// Stand-in for Minecraft, written from this mod's calls: the stacks an item carries inside it, slot by slot.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

/**
 * Hashes only the number of stacks here; Minecraft's version also hashes each stack's item, count
 * and components, so fewer contents share a hash there.
 */
public final class ItemContainerContents implements java.io.Serializable {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    /** Copies the stacks, dropping empty ones after the last filled slot. */
    public static ItemContainerContents fromItems(List<ItemStack> items) {
        int last = items.size() - 1;
        while (last >= 0 && items.get(last).isEmpty()) {
            last--;
        }
        if (last < 0) {
            return EMPTY;
        }
        List<ItemStack> copies = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            copies.add(items.get(i).copy());
        }
        return new ItemContainerContents(List.copyOf(copies));
    }

    public Stream<ItemStack> allItemsCopyStream() {
        return items.stream().map(ItemStack::copy);
    }

    public Stream<ItemStack> nonEmptyItemCopyStream() {
        return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemContainerContents contents) || contents.items.size() != items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!ItemStack.matches(items.get(i), contents.items.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return items.size();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
