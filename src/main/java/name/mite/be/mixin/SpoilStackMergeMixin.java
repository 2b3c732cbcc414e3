/*
 * Makes stack comparison ignore spoil data and carries ages across merges and splits. A matching
 * comparison stores both stacks and their spoil data in Spoilage.PENDING_MERGE. A later setCount
 * that grows one of those stacks moves the added items' ages from the other stack and clears the
 * record. Split passes the original and the taken stack to Spoilage.splitOnTake.
 */
package name.mite.be.mixin;

import name.mite.be.item.ModDataComponents;
import name.mite.be.spoilage.SpoilData;
import name.mite.be.spoilage.Spoilage;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class SpoilStackMergeMixin {
	@Inject(method = "isSameItemSameComponents", at = @At("HEAD"), cancellable = true)
	private static void mitebe2$ignoreSpoilData(ItemStack first, ItemStack second, CallbackInfoReturnable<Boolean> cir) {
		// Any comparison that leaves the decision to vanilla also clears the pending record, so a
		// stale pair cannot match a later setCount.
		if (first.isEmpty() || second.isEmpty() || !first.is(second.getItem())) {
			Spoilage.PENDING_MERGE.remove();
			return;
		}
		if (!first.has(ModDataComponents.SPOIL_DATA) && !second.has(ModDataComponents.SPOIL_DATA)) {
			Spoilage.PENDING_MERGE.remove();
			return;
		}
		// Comparing copies without spoil data decides the result while leaving the real stacks
		// untouched.
		ItemStack firstCopy = first.copy();
		firstCopy.remove(ModDataComponents.SPOIL_DATA);
		ItemStack secondCopy = second.copy();
		secondCopy.remove(ModDataComponents.SPOIL_DATA);
		boolean same = ItemStack.isSameItemSameComponents(firstCopy, secondCopy);
		if (same) {
			Spoilage.PENDING_MERGE.set(new Spoilage.PendingMerge(first, second, first.get(ModDataComponents.SPOIL_DATA), second.get(ModDataComponents.SPOIL_DATA)));
		} else {
			Spoilage.PENDING_MERGE.remove();
		}
		cir.setReturnValue(same);
	}

	@Inject(method = "setCount", at = @At("HEAD"))
	private void mitebe2$transferSpoilData(int newCount, CallbackInfo ci) {
		Spoilage.PendingMerge pending = Spoilage.PENDING_MERGE.get();
		if (pending == null) {
			return;
		}
		ItemStack self = (ItemStack) (Object) this;
		// Only growth moves ages; an equal or smaller count, or a stack outside the pending pair,
		// leaves the record in place.
		int added = newCount - self.getCount();
		if (added <= 0) {
			return;
		}
		ItemStack source;
		SpoilData sourceData;
		if (pending.first() == self) {
			source = pending.second();
			sourceData = pending.secondData();
		} else if (pending.second() == self) {
			source = pending.first();
			sourceData = pending.firstData();
		} else {
			return;
		}
		Spoilage.PENDING_MERGE.remove();
		Spoilage.transferOnMerge(self, source, sourceData, added);
	}

	@Inject(method = "split", at = @At("RETURN"))
	private void mitebe2$splitSpoilData(int amount, CallbackInfoReturnable<ItemStack> cir) {
		Spoilage.splitOnTake((ItemStack) (Object) this, cir.getReturnValue());
	}
}
