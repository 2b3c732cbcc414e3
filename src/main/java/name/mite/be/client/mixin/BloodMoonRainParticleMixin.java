/*
 * Applies the same colouring as the drip hook to particles from the water drop provider. Each new
 * particle in the overworld turns green during poison rain, red during a blood moon, and otherwise
 * keeps its vanilla colour. Poison is checked first, so it takes priority. The colour is fixed
 * when the particle is created, so drops already alive keep their colour when an event begins or
 * ends.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.WeatherEvents;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tints overworld rain drop particles green during poison rain and red during
 * a blood moon, by recolouring the particle returned from the factory.
 */
@Mixin(targets = {"net.minecraft.client.particle.WaterDropParticle$Provider"})
public abstract class BloodMoonRainParticleMixin {
    // These are RGB factors between 0 and 1 for setColor. Red stays full and green and blue drop
    // to 0.15.
    private static final float RED_TINT_R = 1.0F;
    private static final float RED_TINT_G = 0.15F;
    private static final float RED_TINT_B = 0.15F;
    // Green stays full and red and blue drop to 0.2.
    private static final float POISON_TINT_R = 0.2F;
    private static final float POISON_TINT_G = 1.0F;
    private static final float POISON_TINT_B = 0.2F;

    @Inject(
            method = "createParticle",
            at = @At("RETURN")
    )
    private void mitebe2$redTintDuringBloodMoon(SimpleParticleType options, ClientLevel level,
                                                double x, double y, double z, double xAux, double yAux, double zAux,
                                                RandomSource random,
                                                CallbackInfoReturnable<Particle> cir) {
        if (level.dimension() != Level.OVERWORLD) {
            return;
        }
        Particle particle = cir.getReturnValue();
        // A null or non-quad particle fails this test and keeps its vanilla colour.
        if (!(particle instanceof SingleQuadParticle singleQuadParticle)) {
            return;
        }

        // Returning here stops the blood-moon tint from replacing the poison tint.
        if (WeatherEvents.activePoisonRain()) {
            singleQuadParticle.setColor(POISON_TINT_R, POISON_TINT_G, POISON_TINT_B);
            return;
        }

        // Outside a blood moon, as judged by the overworld clock, the drop keeps its vanilla
        // colour.
        if (!BloodMoonMobs.isBloodMoon(level.getOverworldClockTime())) {
            return;
        }
        singleQuadParticle.setColor(RED_TINT_R, RED_TINT_G, RED_TINT_B);
    }
}
