// Stand-in for Minecraft, written from this mod's calls: the effects an enchantment may have.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;

public final class EnchantmentEffectComponents {
    /** Armour so enchanted cannot be taken off (Curse of Binding). */
    public static final DataComponentType<Unit> PREVENT_ARMOR_CHANGE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath("minecraft", "prevent_armor_change"), DataComponentType.<Unit>builder().build());

    private EnchantmentEffectComponents() {
    }
}
