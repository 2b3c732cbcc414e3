// Stand-in for Minecraft, written from this mod's calls: which items repair an item in the anvil.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Repairable(HolderSet<Item> items) {
    public boolean isValidRepairItem(ItemStack stack) {
        return items.contains(stack.getItem().builtInRegistryHolder());
    }
}
