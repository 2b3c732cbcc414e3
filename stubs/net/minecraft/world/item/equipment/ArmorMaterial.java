// Stand-in for Minecraft, written from this mod's calls: what a set of armour is made of.
package net.minecraft.world.item.equipment;

import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue, float toughness,
                            float knockbackResistance, TagKey<Item> repairIngredient) {
}
