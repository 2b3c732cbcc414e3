/*
 * Runs at the end of the temperature mod's environment-data constructor and overwrites the air and
 * local temperatures it has already computed. Three checks run in order: the overworld, the Dead
 * Sun time reported by DeadSunSchedule, and exposure at the sampled position per DeadSunExposure.
 * If any check fails, the computed values are kept.
 */
package name.mite.be.mixin;

import name.mite.be.event.DeadSunExposure;
import name.mite.be.event.DeadSunSchedule;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * During a Dead Sun in the overworld, a player exposed to it has both the air and the local
 * temperature pinned to a fixed high value.
 */
@Mixin(targets = "homeostatic.common.temperature.EnvironmentData")
public abstract class DeadSunTemperatureMixin {
    private static final float DEAD_SUN_MC_TEMP = 4.9641F;

    @Shadow private float airTemperature;
    @Shadow private float localTemperature;

    @Inject(
            method = "<init>",
            at = @At("TAIL")
    )
    private void mitebe2$deadSunHeatSpike(ServerPlayer sp, BlockPos pos, Holder<Biome> biome, ServerLevel level, CallbackInfo ci) {
        // Other dimensions return here, so their computed temperatures are never touched.
        if (level.dimension() != Level.OVERWORLD) return;
        // The schedule is read from the overworld clock time.
        if (!DeadSunSchedule.isDeadSun(level.getOverworldClockTime())) return;
        if (!DeadSunExposure.isExposed(level, pos)) return;
        // Injecting at TAIL means these writes come after the constructor's own assignments, so
        // they replace them rather than being overwritten.
        this.airTemperature = DEAD_SUN_MC_TEMP;
        this.localTemperature = DEAD_SUN_MC_TEMP;
    }
}
