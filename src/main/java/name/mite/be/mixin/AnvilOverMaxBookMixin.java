/*
 * Wraps every enchantment-level write the anvil makes while building its result. Before each
 * write, it reads that enchantment's level from the right-hand input, including levels stored on
 * books, and from the result built so far, and takes the larger. That level replaces the anvil's
 * value only when it is above the enchantment's maximum and above the value the anvil chose.
 */
package name.mite.be.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * When the anvil sets an enchantment level on the result, keep a level above
 * the enchantment's maximum if the right-hand input or the result already
 * carries it and it is higher than the level the anvil would set.
 */
@Mixin(AnvilMenu.class)
public abstract class AnvilOverMaxBookMixin extends ItemCombinerMenu {
    /**
     * Extending ItemCombinerMenu lets the wrapper read inputSlots; this constructor only passes
     * its arguments up.
     */
    protected AnvilOverMaxBookMixin(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access, ItemCombinerMenuSlotDefinition slots) {
        super(type, containerId, inventory, access, slots);
    }

    @WrapOperation(method = "createResult",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/enchantment/ItemEnchantments$Mutable;set(Lnet/minecraft/core/Holder;I)V"))
    private void mitebe2$keepOverMaxBookLevel(ItemEnchantments.Mutable enchantments, Holder<Enchantment> enchantment, int level,
                                              Operation<Void> original) {
        int bookLevel = EnchantmentHelper.getEnchantmentsForCrafting(inputSlots.getItem(1)).getLevel(enchantment);
        int keep = Math.max(bookLevel, enchantments.getLevel(enchantment));
        // For example, with a maximum of 5, a book carrying 7 and an anvil value of 5, the level
        // written is 7. With a book at 5, the maximum is not exceeded, so the anvil's value
        // stands.
        if (keep > enchantment.value().getMaxLevel() && keep > level) {
            level = keep;
        }
        original.call(enchantments, enchantment, level);
    }
}
