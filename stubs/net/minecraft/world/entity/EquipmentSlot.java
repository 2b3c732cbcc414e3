// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.entity;

/**
 * Minecraft also has a BODY slot, missing here.
 */
public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD;

    public static final java.util.List<EquipmentSlot> VALUES = java.util.List.of(values());

    /** The four slots armour is worn in. */
    public boolean isArmor() {
        return ordinal() >= FEET.ordinal();
    }
}
