// Stand-in for Minecraft, written from this mod's calls: the looks of a set of equipment, named by its key.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
