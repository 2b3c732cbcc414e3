// Stand-in for Minecraft, written from this mod's calls: the slot an item is worn in.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Only the slot here; Minecraft's component also carries the equip sound, asset and more.
 */
public record Equippable(EquipmentSlot slot) {
}
