/*
 * Makes the vanilla bundle mouse handling treat a slot as matching when it holds a talisman bag
 * item. It does this by turning a false result from matches into true.
 */
package name.mite.be.client.mixin;

import name.mite.be.talisman.TalismanBagItem;

import net.minecraft.client.gui.BundleMouseActions;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends vanilla bundle slot detection to cover {@link TalismanBagItem}.
 */
@Mixin(BundleMouseActions.class)
public abstract class BundleMouseActionsTalismanBagMixin {
    @Inject(method = "matches", at = @At("RETURN"), cancellable = true)
    private void mitebe2$matchTalismanBag(Slot slot, CallbackInfoReturnable<Boolean> cir) {
        // Only false results are overridden, so existing vanilla matches are never changed and the
        // item check runs only when needed.
        if (!cir.getReturnValueZ() && slot.getItem().getItem() instanceof TalismanBagItem) {
            cir.setReturnValue(true);
        }
    }
}
