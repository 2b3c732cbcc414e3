/*
 * Armour materials for the mod's sets, each built by one helper from a durability, four per-piece
 * defence values, enchantability, toughness, repair tag, equip sound and model asset. Iron and
 * diamond reuse the game's repair tags and assets. The other materials use tags and assets under
 * the mod's namespace, and all three mithril grades share one repair tag.
 */
package name.mite.be.item;

import java.util.Map;

import name.mite.be.MiteBe2;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

/** The mod's armour materials and the item tags that repair them. */
public final class ModArmorMaterials {

    /**
     * Item tags whose members repair the matching armour. Their contents come from tag data files,
     * not from code.
     */
    public static final TagKey<Item> REPAIRS_HARDSTONE_ARMOR = tag("repairs_hardstone_armor");
    public static final TagKey<Item> REPAIRS_MITHRIL_ARMOR = tag("repairs_mithril_armor");
    public static final TagKey<Item> REPAIRS_REINFORCED_DIAMOND_ARMOR = tag("repairs_reinforced_diamond_armor");

    /** The mod's own iron and diamond sets, repaired and drawn like the vanilla ones. */
    public static final ArmorMaterial IRON = material(15, 2, 5, 6, 2, 9, 0f, ItemTags.REPAIRS_IRON_ARMOR,
            SoundEvents.ARMOR_EQUIP_IRON, EquipmentAssets.IRON);
    public static final ArmorMaterial DIAMOND = material(33, 3, 6, 8, 3, 10, 2f, ItemTags.REPAIRS_DIAMOND_ARMOR,
            SoundEvents.ARMOR_EQUIP_DIAMOND, EquipmentAssets.DIAMOND);
    /**
     * In argument order, hardstone has durability 25, then boots 2, leggings 5, chestplate 7 and
     * helmet 2, for 16 armour in a full set. Its enchantability is 12 and its toughness 1.
     */
    public static final ArmorMaterial HARDSTONE = material(25, 2, 5, 7, 2, 12, 1f, REPAIRS_HARDSTONE_ARMOR,
            SoundEvents.ARMOR_EQUIP_GENERIC, asset("hardstone"));
    public static final ArmorMaterial MITHRIL = material(35, 3, 6, 8, 3, 15, 2f, REPAIRS_MITHRIL_ARMOR,
            SoundEvents.ARMOR_EQUIP_GENERIC, asset("mithril"));
    public static final ArmorMaterial REINFORCED_MITHRIL = material(40, 3, 7, 9, 3, 15, 3f, REPAIRS_MITHRIL_ARMOR,
            SoundEvents.ARMOR_EQUIP_GENERIC, asset("reinforced_mithril"));
    /**
     * The second reinforced mithril grade raises durability to 45, boots and helmet to 4 and
     * toughness to 3.5 over the first grade, and keeps the mithril repair tag.
     */
    public static final ArmorMaterial REINFORCED_MITHRIL_II = material(45, 4, 7, 9, 4, 15, 3.5f, REPAIRS_MITHRIL_ARMOR,
            SoundEvents.ARMOR_EQUIP_GENERIC, asset("reinforced_mithril_ii"));
    /**
     * Reinforced diamond has its own repair tag but the diamond equip sound.
     */
    public static final ArmorMaterial REINFORCED_DIAMOND = material(40, 3, 7, 9, 3, 10, 3f, REPAIRS_REINFORCED_DIAMOND_ARMOR,
            SoundEvents.ARMOR_EQUIP_DIAMOND, asset("reinforced_diamond"));

    private ModArmorMaterials() {}

    private static TagKey<Item> tag(String path) {
        return TagKey.create(BuiltInRegistries.ITEM.key(), MiteBe2.id(path));
    }

    private static ResourceKey<EquipmentAsset> asset(String path) {
        // Equipment asset key in the mod namespace, naming the model and textures drawn while a
        // piece is worn.
        return ResourceKey.create(EquipmentAssets.ROOT_ID, MiteBe2.id(path));
    }

    private static ArmorMaterial material(int durability, int boots, int leggings, int chestplate, int helmet,
                                          int enchantmentValue, float toughness, TagKey<Item> repairIngredient,
                                          Holder<SoundEvent> equipSound, ResourceKey<EquipmentAsset> assetId) {
        // Map.of keys each defence value by its type, so the boots-first argument order does not
        // matter to the material. ArmorMaterial takes the equip sound before toughness, unlike
        // this helper's parameters. Knockback resistance is fixed at 0 for every set.
        return new ArmorMaterial(durability, Map.of(ArmorType.BOOTS, boots, ArmorType.LEGGINGS, leggings,
                ArmorType.CHESTPLATE, chestplate, ArmorType.HELMET, helmet), enchantmentValue, equipSound, toughness, 0f,
                repairIngredient, assetId);
    }
}
