// Stand-in for Minecraft, written from this mod's calls: taking stacks out of a container's list.
package net.minecraft.world;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.NonNullList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private static final Codec<List<ItemStack>> ITEMS = ItemStack.OPTIONAL_CODEC.listOf();
    private ContainerHelper() {
    }

    /** Splits up to count items off the stack in that place. */
    public static ItemStack removeItem(List<ItemStack> items, int slot, int count) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && count > 0
                ? items.get(slot).split(count) : ItemStack.EMPTY;
    }

    /** Takes the whole stack out of that place. */
    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /** Writes every slot's stack under "Items". */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Stored by list position, with empty stacks included. Minecraft's saves only filled
        // slots, each tagged with its slot number.
        output.store("Items", ITEMS, List.copyOf(items));
    }

    /** Reads the saved stacks back into their slots. */
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.read("Items", ITEMS).ifPresent(saved -> {
            for (int slot = 0; slot < saved.size() && slot < items.size(); slot++) {
                items.set(slot, saved.get(slot));
            }
        });
    }
}
