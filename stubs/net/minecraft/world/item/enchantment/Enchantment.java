// Stand-in for Minecraft, written from this mod's calls: an enchantment, known by its id, up to its maximum level,
// working in the slots it is made for, with the effects it has.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;

public record Enchantment(String name, int maxLevel, EquipmentSlotGroup slots, DataComponentMap effects) {
    public int getMaxLevel() {
        return maxLevel;
    }

    /** Whether an item in that slot works with this enchantment. */
    public boolean matchingSlot(EquipmentSlot slot) {
        return slots.test(slot);
    }
}
