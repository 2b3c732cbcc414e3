/*
 * Keeps spoilage ages consistent when container clicks copy the carried stack into slots. Each
 * doClick first clears a per-thread record. Every copyWithCount call inside doClick records the
 * stack being copied, and the next Slot.setByPlayer moves the oldest ages for the newly placed
 * items from that source onto the placed stack and removes them from the source.
 */
package name.mite.be.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import name.mite.be.item.ModDataComponents;
import name.mite.be.spoilage.SpoilData;
import name.mite.be.spoilage.SpoilType;
import name.mite.be.spoilage.Spoilage;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerMenu.class)
public abstract class SpoilDragMixin {
	/**
	 * One remembered stack per thread, overwritten by each copy and consumed by the next
	 * placement.
	 */
	private static final ThreadLocal<ItemStack> MITEBE2_DRAG_SOURCE = new ThreadLocal<>();

	// A copy that no slot placement followed (a creative clone) must not reach a later click.
	@Inject(method = "doClick", at = @At("HEAD"))
	private void mitebe2$forgetDragSource(int slotIndex, int button, ClickType clickType, Player player, CallbackInfo ci) {
		MITEBE2_DRAG_SOURCE.remove();
	}

	@WrapOperation(
			method = "doClick",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;copyWithCount(I)Lnet/minecraft/world/item/ItemStack;")
	)
	private ItemStack mitebe2$rememberDragSource(ItemStack carriedCopy, int count, Operation<ItemStack> original) {
		MITEBE2_DRAG_SOURCE.set(carriedCopy);
		return original.call(carriedCopy, count);
	}

	@WrapOperation(
			method = "doClick",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/Slot;setByPlayer(Lnet/minecraft/world/item/ItemStack;)V")
	)
	private void mitebe2$splitDragAges(Slot slot, ItemStack placedStack, Operation<Void> original) {
		ItemStack source = MITEBE2_DRAG_SOURCE.get();
		// Cleared at once, so one copy feeds at most one placement.
		MITEBE2_DRAG_SOURCE.remove();
		if (source != null && !placedStack.isEmpty() && SpoilType.of(placedStack) != null) {
			SpoilData sourceData = source.get(ModDataComponents.SPOIL_DATA);
			if (sourceData != null) {
				ItemStack existing = slot.getItem();
				// Items already in the slot count only when they are the same item; placed is the
				// increase, for example 5 existing and a placed stack of 8 gives 3 new items.
				int existingCount = existing.isEmpty() || !existing.is(placedStack.getItem()) ? 0 : existing.getCount();
				int placed = Math.max(0, placedStack.getCount() - existingCount);
				// Existing ages are reconciled to the current count at the last known time before
				// the new ages are appended.
				SpoilData base = existingCount > 0
						? Spoilage.reconciled(existing.get(ModDataComponents.SPOIL_DATA), existingCount, Spoilage.lastKnownNow())
						: new SpoilData(List.of());
				placedStack.set(ModDataComponents.SPOIL_DATA, base.plus(sourceData.takeOldest(placed)));
				source.set(ModDataComponents.SPOIL_DATA, sourceData.withoutOldest(placed));
			}
		}
		original.call(slot, placedStack);
	}
}
