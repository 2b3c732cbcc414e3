package name.mite.be.mixin;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import name.mite.be.elytra.EquippedElytra;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mending and other repair-based enchantments look for carried items with the enchantment
 * via {@code getRandomItemWith}. Vanilla only considers actual equipment slots, so an
 * elytra living in our non-equipment slot would be ignored. Inject at HEAD and, when the
 * player carries an elytra in the extra slot that matches the predicate, run our own walk
 * across all equipment slots plus the extra one.
 */
@Mixin(EnchantmentHelper.class)
public abstract class ElytraSlotMendingMixin {

    @Inject(method = "getRandomItemWith", at = @At("HEAD"), cancellable = true)
    private static void mitebe2$includeElytraSlot(
            DataComponentType<?> componentType,
            LivingEntity entity,
            Predicate<ItemStack> filter,
            CallbackInfoReturnable<Optional<EnchantedItemInUse>> cir
    ) {
        // Non-players and players without a matching extra-slot elytra fall through to the vanilla
        // walk.
        if (!(entity instanceof Player player)) return;
        ItemStack elytra = EquippedElytra.get(player);
        if (elytra.isEmpty() || !filter.test(elytra)) return;

        List<EnchantedItemInUse> candidates = new ArrayList<>();
        // Mirrors the vanilla walk over every equipment slot, because cancelling replaces the
        // whole vanilla result.
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            collect(candidates, componentType, entity, entity.getItemBySlot(slot), slot, filter);
        }
        // The extra-slot elytra is reported as CHEST, so only enchantments valid for the chest
        // slot count for it.
        collect(candidates, componentType, entity, elytra, EquipmentSlot.CHEST, filter);
        // An empty candidate list yields an empty Optional rather than throwing.
        cir.setReturnValue(Util.getRandomSafe(candidates, entity.getRandom()));
    }

    private static void collect(
            List<EnchantedItemInUse> out,
            DataComponentType<?> componentType,
            LivingEntity entity,
            ItemStack stack,
            EquipmentSlot slot,
            Predicate<ItemStack> filter
    ) {
        if (!filter.test(stack)) return;
        // Items with no enchantments component are treated as having none, so they add no
        // candidates.
        ItemEnchantments enchantments = stack.getOrDefault(
                DataComponents.ENCHANTMENTS,
                ItemEnchantments.EMPTY
        );
        // Adds one entry per matching enchantment, so a stack with two matching enchantments is
        // twice as likely to be chosen.
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            Enchantment enchantment = entry.getKey().value();
            if (enchantment.effects().has(componentType) && enchantment.matchingSlot(slot)) {
                out.add(new EnchantedItemInUse(stack, slot, entity));
            }
        }
    }
}
