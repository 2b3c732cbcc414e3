// Stand-in for Minecraft, written from this mod's calls: a place holding one stack (the cursor's, in a menu click).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();

    boolean set(ItemStack stack);
}
