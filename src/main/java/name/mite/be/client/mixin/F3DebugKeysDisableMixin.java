package name.mite.be.client.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Disable all F3 debug key combinations outside dev mode.
 *
 * Cancels handleDebugKeys at its head and returns false, meaning the key was not
 * handled, so no debug action fires.
 */
@Mixin(KeyboardHandler.class)
public abstract class F3DebugKeysDisableMixin {

    @Inject(method = "handleDebugKeys", at = @At("HEAD"), cancellable = true)
    private void mitebe2$disableAllDebugKeyCombos(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        // In dev mode the vanilla handler runs unchanged.
        if (CommandsDisabled.isDevMode()) return;
        // Setting a return value at HEAD skips the whole vanilla method.
        cir.setReturnValue(false);
    }
}
