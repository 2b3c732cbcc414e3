/*
 * Replaces the splash text with one of two fixed yellow texts, chosen by whether dev mode is on,
 * by returning early from getSplash.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SplashManager.class)
public abstract class SplashTextMixin {

    private static final Style SPLASH_STYLE = Style.EMPTY.withColor(0xFFFFFF00);
    /**
     * Both components are built once and shared by every SplashRenderer returned.
     */
    private static final Component DEV_MODE_SPLASH = Component.literal("MiTE Beaten!").setStyle(SPLASH_STYLE);
    private static final Component NORMAL_SPLASH = Component.literal("MiTE:BE Modern").setStyle(SPLASH_STYLE);

    /**
     * Cancelling at HEAD skips the vanilla splash choice entirely; dev mode is checked on each
     * call, so a change shows on the next splash.
     */
    @Inject(method = "getSplash", at = @At("HEAD"), cancellable = true)
    private void mitebe2$overrideSplash(CallbackInfoReturnable<SplashRenderer> cir) {
        Component splash = CommandsDisabled.isDevMode() ? DEV_MODE_SPLASH : NORMAL_SPLASH;
        cir.setReturnValue(new SplashRenderer(splash));
    }
}
