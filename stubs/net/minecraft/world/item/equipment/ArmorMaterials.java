// Stand-in for Minecraft, written from this mod's calls: the game's armour materials.
package net.minecraft.world.item.equipment;

import java.util.Map;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public interface ArmorMaterials {
    ArmorMaterial LEATHER = material("leather", 5, 1, 2, 3, 1, 15, 0, ItemTags.REPAIRS_LEATHER_ARMOR);
    ArmorMaterial COPPER = material("copper", 11, 1, 3, 4, 2, 8, 0, ItemTags.REPAIRS_COPPER_ARMOR);
    ArmorMaterial CHAINMAIL = material("chainmail", 15, 1, 4, 5, 2, 12, 0, ItemTags.REPAIRS_CHAIN_ARMOR);
    ArmorMaterial IRON = material("iron", 15, 2, 5, 6, 2, 9, 0, ItemTags.REPAIRS_IRON_ARMOR);
    ArmorMaterial GOLD = material("gold", 7, 1, 3, 5, 2, 25, 0, ItemTags.REPAIRS_GOLD_ARMOR);
    ArmorMaterial DIAMOND = material("diamond", 33, 3, 6, 8, 3, 10, 2, ItemTags.REPAIRS_DIAMOND_ARMOR);
    ArmorMaterial NETHERITE = material("netherite", 37, 3, 6, 8, 3, 15, 3, ItemTags.REPAIRS_NETHERITE_ARMOR);

    private static ArmorMaterial material(String asset, int durability, int boots, int leggings, int chestplate, int helmet,
                                          int enchantmentValue, float toughness, TagKey<Item> repairIngredient) {
        // Every material here gets the generic equip sound, whereas vanilla gives each material
        // its own equip sound, such as leather's or iron's.
        return new ArmorMaterial(durability, Map.of(ArmorType.BOOTS, boots, ArmorType.LEGGINGS, leggings,
                ArmorType.CHESTPLATE, chestplate, ArmorType.HELMET, helmet), enchantmentValue,
                SoundEvents.ARMOR_EQUIP_GENERIC, toughness, toughness > 2 ? 0.1F : 0.0F, repairIngredient,
                EquipmentAssets.createId(asset));
    }
}
