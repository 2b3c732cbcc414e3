// Stand-in for Minecraft, written from this mod's calls: the equipment slots an item's attribute modifier counts in.
package net.minecraft.world.entity;

/**
 * Minecraft also has a BODY group, missing here.
 */
public enum EquipmentSlotGroup {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD,
    ARMOR,
    ANY;

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return valueOf(slot.name());
    }

    public boolean test(EquipmentSlot slot) {
        return this == ANY || (this == ARMOR ? slot.isArmor() : this == bySlot(slot));
    }
}
