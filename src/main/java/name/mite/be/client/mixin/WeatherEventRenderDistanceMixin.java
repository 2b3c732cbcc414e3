/*
 * Lowers the client's effective render distance while a weather sky event is active, reading the
 * sky value from WeatherEvents every time the distance is asked for.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.WeatherEvents;

import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Options.class)
public abstract class WeatherEventRenderDistanceMixin {

    private static final int MITEBE2_FULL_FOG_RENDER_DISTANCE = 7;

    private static final int MITEBE2_COLORED_FOG_RENDER_DISTANCE = 6;

    @Inject(method = "getEffectiveRenderDistance()I", at = @At("RETURN"), cancellable = true)
    private void mitebe2$capRenderDistance(CallbackInfoReturnable<Integer> cir) {
        int sky = WeatherEvents.activeSky();
        // A sky value of 0 leaves the result alone; 1 caps it at 7 chunks and any other value at
        // 6.
        if (sky == 0) {
            return;
        }
        int cap = sky == 1 ? MITEBE2_FULL_FOG_RENDER_DISTANCE : MITEBE2_COLORED_FOG_RENDER_DISTANCE;
        // The cap only lowers: a setting of 4 stays 4, while 12 becomes 7 under sky 1.
        if (cir.getReturnValue() > cap) {
            cir.setReturnValue(cap);
        }
    }
}
