package name.mite.be.client.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.gui.components.debug.DebugScreenEntryList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevent the vanilla F3 debug overlay from changing visibility outside dev mode.
 *
 * This mixin intercepts {@code DebugScreenEntryList.setOverlayVisible} and
 * cancels every call unless dev mode is on, so the overlay never appears
 * on-screen while the debug screen object itself stays alive.
 */
@Mixin(DebugScreenEntryList.class)
public abstract class F3DebugOverlayDisableMixin {

    @Inject(
        method = "setOverlayVisible",
        at = @At("HEAD"),
        cancellable = true
    )
    private void mitebe2$neverShowDebugOverlay(boolean visible, CallbackInfo ci) {
        // Dev mode lets every call through.
        if (CommandsDisabled.isDevMode()) return;
        // Cancelling drops both show and hide requests, so the visibility flag keeps whatever
        // value it already had.
        ci.cancel();
    }
}
