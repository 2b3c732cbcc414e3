/*
 * Makes the game window title always the fixed CUSTOM_TITLE string by returning it before
 * createTitle runs.
 */
package name.mite.be.client.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class WindowTitleMixin {

    private static final String CUSTOM_TITLE = "MiTE: Break Everything Modern v1.5.2";

    /**
     * Cancelling at HEAD skips the vanilla title logic entirely, whatever state the client is in.
     */
    @Inject(method = "createTitle", at = @At("HEAD"), cancellable = true)
    private void mitebe2$overrideWindowTitle(CallbackInfoReturnable<String> cir) {
        cir.setReturnValue(CUSTOM_TITLE);
    }
}
