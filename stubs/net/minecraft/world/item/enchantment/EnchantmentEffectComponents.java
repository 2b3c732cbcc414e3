// Stand-in for Minecraft, written from this mod's calls: the effects an enchantment may have.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;

public final class EnchantmentEffectComponents {
    /** Armour so enchanted cannot be taken off (Curse of Binding). */
    public static final DataComponentType<Unit> PREVENT_ARMOR_CHANGE = register("prevent_armor_change");
    /** Experience picked up mends the item instead, this many durability points per experience point (Mending). */
    public static final DataComponentType<Float> REPAIR_WITH_XP = register("repair_with_xp");

    private EnchantmentEffectComponents() {
    }

    private static <T> DataComponentType<T> register(String path) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath("minecraft", path),
                DataComponentType.<T>builder().build());
    }
}
