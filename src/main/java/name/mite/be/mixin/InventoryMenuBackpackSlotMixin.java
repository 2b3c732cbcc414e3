/*
 * Adds three equipment slots, for a backpack, an elytra and a talisman bag, to the player's
 * inventory menu when the menu is built, and lets shift-click send a single matching item into its
 * slot. Both hooks share the menu's slot list. The constructor hook appends the slots at the end,
 * and the shift-click hook finds them by type by scanning down from the end to index 45. The
 * shift-click hook only acts on the main inventory and hotbar; for any other index it leaves
 * vanilla handling in place.
 */
package name.mite.be.mixin;

import name.mite.be.backpack.EquippedBackpackSlot;
import name.mite.be.elytra.EquippedElytra;
import name.mite.be.elytra.EquippedElytraSlot;
import name.mite.be.item.BackpackItem;
import name.mite.be.talisman.EquippedTalismanBagSlot;
import name.mite.be.talisman.TalismanBagItem;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuBackpackSlotMixin extends AbstractContainerMenu {
	/**
	 * Present only so the class can extend AbstractContainerMenu and reach addSlot and slots.
	 */
	protected InventoryMenuBackpackSlotMixin(MenuType<?> menuType, int containerId) {
		super(menuType, containerId);
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void mitebe2$addBackpackSlot(Inventory inventory, boolean active, Player owner, CallbackInfo ci) {
		// Appended after all vanilla slots, so they sit at index 45 and above.
		this.addSlot(new EquippedBackpackSlot(owner));
		this.addSlot(new EquippedElytraSlot(owner));
		this.addSlot(new EquippedTalismanBagSlot(owner));
	}

	// Shift-clicking a single backpack, talisman bag or elytra from the main
	// inventory or hotbar (slots 9-44) moves it straight into its dedicated
	// slot and cancels the vanilla handler.
	@Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
	private void mitebe2$shiftClickIntoBackpackSlot(Player player, int slotIndex, CallbackInfoReturnable<ItemStack> cir) {
		// Indices below 9 or from 45 up return without cancelling, so vanilla handling runs.
		if (slotIndex < 9 || slotIndex >= 45) {
			return;
		}
		Slot from = this.slots.get(slotIndex);
		ItemStack stack = from.getItem();
		Slot target;
		if (stack.getItem() instanceof BackpackItem) {
			target = mitebe2$findSlot(EquippedBackpackSlot.class);
		} else if (stack.getItem() instanceof TalismanBagItem) {
			target = mitebe2$findSlot(EquippedTalismanBagSlot.class);
		} else if (EquippedElytra.isElytra(stack)) {
			target = mitebe2$findSlot(EquippedElytraSlot.class);
		} else {
			return;
		}
		// Any failed check returns without a return value, so vanilla quick-move runs instead; a
		// stack of two elytras, for example, is moved the vanilla way.
		if (target == null
			|| stack.getCount() != 1
			|| target.hasItem()
			|| !target.isActive()
			|| !target.mayPlace(stack)) {
			return;
		}
		// The target gets a copy before the source is emptied, and setting a return value cancels
		// the vanilla handler.
		target.setByPlayer(stack.copy());
		from.setByPlayer(ItemStack.EMPTY);
		cir.setReturnValue(ItemStack.EMPTY);
	}

	/**
	 * Returns the highest-index slot of the given type at index 45 or above, or null if none
	 * matches.
	 */
	private Slot mitebe2$findSlot(Class<? extends Slot> type) {
		for (int i = this.slots.size() - 1; i >= 45; i--) {
			if (type.isInstance(this.slots.get(i))) {
				return this.slots.get(i);
			}
		}
		return null;
	}
}
