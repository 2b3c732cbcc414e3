/*
 * Cancels Homeostatic's wetness overlay render at its head on every call, without any condition,
 * so none of its drawing runs.
 */
package name.mite.be.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Disable Homeostatic's WetnessOverlay wetness HUD indicator; the overlay
 * never renders.
 */
@Mixin(targets = "homeostatic.overlay.WetnessOverlay")
public abstract class HomeostaticOverlayDisableMixin {

    /**
     * The target is named by a string, so no compile-time Homeostatic dependency is needed; the
     * handler's parameters must match render's for the injection to apply.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void mitebe2$disableOverlay(GuiGraphicsExtractor guiGraphics, Minecraft mc, BlockPos blockPos, int scaledWidth, int scaledHeight, CallbackInfo ci) {
        ci.cancel();
    }
}
