// Stand-in for Minecraft, written from this mod's calls: questions about the enchantments on a stack.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** The level of the enchantment on the stack, 0 for none. */
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    /** The enchantments a stack brings to the anvil: those stored in a book, or those on the stack. */
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getOrDefault(stack.has(DataComponents.STORED_ENCHANTMENTS) ? DataComponents.STORED_ENCHANTMENTS
                : DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    /** Puts the enchantments on the stack: stored in a book, or on the stack. */
    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        // The stored component is chosen by whether the stack already has it; Minecraft chooses it
        // for any enchanted book.
        stack.set(stack.has(DataComponents.STORED_ENCHANTMENTS) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS, enchantments);
    }

    /** Whether an enchantment on the stack has the effect. */
    public static boolean has(ItemStack stack, DataComponentType<?> effect) {
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        return enchantments.levels().keySet().stream().anyMatch(holder -> holder.value().effects().has(effect));
    }

    /**
     * One of the entity's worn or held stacks, at random, that the filter accepts and that carries an enchantment with
     * the effect working in the slot the stack is in.
     */
    public static Optional<EnchantedItemInUse> getRandomItemWith(DataComponentType<?> componentType, LivingEntity entity,
            Predicate<ItemStack> filter) {
        List<EnchantedItemInUse> found = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (filter.test(stack) && stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().keySet()
                    .stream().anyMatch(holder -> holder.value().effects().has(componentType) && holder.value().matchingSlot(slot))) {
                found.add(new EnchantedItemInUse(stack, slot, entity));
            }
        }
        return Util.getRandomSafe(found, entity.getRandom());
    }
}
