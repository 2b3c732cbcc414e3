// Stand-in for Minecraft, written from this mod's calls: questions about the enchantments on a stack.
package net.minecraft.world.item.enchantment;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    /** Which enchantment has which effect (vanilla's data, kept here in code). */
    private static final Map<DataComponentType<?>, String> EFFECTS = Map.of(EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE, "binding_curse");

    private EnchantmentHelper() {
    }

    /** Whether an enchantment on the stack has the effect. */
    public static boolean has(ItemStack stack, DataComponentType<?> effect) {
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        return enchantments.levels().keySet().stream().anyMatch(holder -> holder.value().name().equals(EFFECTS.get(effect)));
    }
}
