/*
 * Places the separate elytra slot in a menu at fixed coordinates, backed by a new
 * EquippedElytraContainer for the owner. It limits placement to a single elytra. Outside creative,
 * it blocks removing a stack that carries the enchantment effect preventing armor changes. Player
 * edits fire the owner's chest equip hook, and the slot is hidden in creative.
 */
package name.mite.be.elytra;

import name.mite.be.MiteBe2;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Single-entry slot proxy whose state is entirely determined by {@link EquippedElytra}. */
public class EquippedElytraSlot extends Slot {
    /**
     * Slot position within the menu screen.
     */
    public static final int X = 77;
    public static final int Y = 26;

    private static final Identifier EMPTY_ICON = MiteBe2.id("container/slot/elytra");

    private final Player owner;

    public EquippedElytraSlot(Player owner) {
        super(new EquippedElytraContainer(owner), 0, X, Y);
        this.owner = owner;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return EquippedElytra.isElytra(stack) && stack.getCount() == 1;
    }

    @Override
    public boolean mayPickup(Player player) {
        ItemStack stack = getItem();
        // Creative players bypass the armor-change lock; everyone else also faces the vanilla
        // pickup rules.
        if (!stack.isEmpty() && !player.isCreative()
                && EnchantmentHelper.has(stack, EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE))
            return false;
        return super.mayPickup(player);
    }

    @Override
    public void setByPlayer(ItemStack newStack, ItemStack oldStack) {
        // Reports the change as a CHEST equip before storing it, so the owner's vanilla equip
        // handling runs as for a chest-slot change.
        this.owner.onEquipItem(EquipmentSlot.CHEST, oldStack, newStack);
        super.setByPlayer(newStack, oldStack);
    }

    @Override
    public Identifier getNoItemIcon() {
        return EMPTY_ICON;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean isActive() {
        // The slot is inactive while the owner is in creative.
        return !this.owner.isCreative();
    }
}
