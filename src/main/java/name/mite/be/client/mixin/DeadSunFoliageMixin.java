/*
 * Replaces the biome grass and foliage tints with fixed amber colors while the client is in the
 * overworld and the overworld clock is within a Dead Sun period; otherwise the vanilla color
 * passes through unchanged. Both hooks share one gate that is checked on every call, so the tint
 * follows the clock without any cached state.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.DeadSunSchedule;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Turn grass and leaves amber during Dead Sun by overriding the biome's grass and foliage colors.
 * Gated on the client overworld's clock.
 */
@Mixin(value = net.minecraft.world.level.biome.Biome.class, priority = 1100)
public abstract class DeadSunFoliageMixin {

    private static final int DEAD_SUN_GRASS_COLOR = ARGB.color(255, 150, 121, 40);
    private static final int DEAD_SUN_FOLIAGE_COLOR = ARGB.color(255, 173, 140, 51);

    /**
     * Injected at RETURN, so the vanilla color is computed first and then overwritten. The x and z
     * arguments are unused, so every position gets the same grass color.
     */
    @Inject(method = "getGrassColor", at = @At("RETURN"), cancellable = true)
    private void mitebe2$deadSunGrass(double x, double z, CallbackInfoReturnable<Integer> cir) {
        if (mitebe2$isDeadSunActive()) cir.setReturnValue(DEAD_SUN_GRASS_COLOR);
    }

    @Inject(method = "getFoliageColor", at = @At("RETURN"), cancellable = true)
    private void mitebe2$deadSunFoliage(CallbackInfoReturnable<Integer> cir) {
        if (mitebe2$isDeadSunActive()) cir.setReturnValue(DEAD_SUN_FOLIAGE_COLOR);
    }

    /**
     * With no client level loaded this returns false, so tints stay vanilla.
     */
    private static boolean mitebe2$isDeadSunActive() {
        Level level = Minecraft.getInstance().level;
        return level != null && level.dimension() == Level.OVERWORLD
                && DeadSunSchedule.isDeadSun(level.getOverworldClockTime());
    }
}
