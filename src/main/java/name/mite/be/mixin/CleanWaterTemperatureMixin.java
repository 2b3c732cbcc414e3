package name.mite.be.mixin;

import name.mite.be.event.CleanWaterCooling;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lowers Homeostatic's computed air and local temperatures while {@link CleanWaterCooling} is
 * active, but only when they are above the hot threshold.
 */
@Mixin(targets = "homeostatic.common.temperature.EnvironmentData")
public abstract class CleanWaterTemperatureMixin {
    /** Temperature above which cooling is applied. */
    private static final float HOT_THRESHOLD_MC_TEMP = 1.646494f;

    /** Amount subtracted from each hot temperature. */
    private static final float COOLING_DELTA_MC_TEMP = 0.0120361f;

    @Shadow
    private float airTemperature;

    @Shadow
    private float localTemperature;

    /**
     * Runs at TAIL of the constructor, so both fields already hold Homeostatic's computed values.
     * Cooling is applied once per object.
     */
    @Inject(method = "<init>",
            at = @At("TAIL"))
    private void mitebe2$cleanWaterCooling(ServerPlayer sp, BlockPos pos, Holder<Biome> biome, ServerLevel level,
            CallbackInfo ci) {
        if (!CleanWaterCooling.isActive(sp)) {
            return;
        }
        // Each field is checked on its own. Example: 1.65 becomes 1.6379639, which is below the
        // threshold. A value at or below 1.646494 is unchanged.
        if (airTemperature > HOT_THRESHOLD_MC_TEMP) {
            airTemperature -= COOLING_DELTA_MC_TEMP;
        }
        if (localTemperature > HOT_THRESHOLD_MC_TEMP) {
            localTemperature -= COOLING_DELTA_MC_TEMP;
        }
    }
}
