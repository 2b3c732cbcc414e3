// Stand-in for Minecraft's client, written from this mod's calls: a drop of water hanging under a block, or falling,
// in the water's colour; dripstone drips the same water.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * In this stub a drip stays still for a fixed lifetime (40 ticks hanging, 20 falling), and a
 * hanging drop never becomes a falling one, unlike Minecraft.
 */
public class DripParticle extends SingleQuadParticle {
    private static final int HANG_TICKS = 40;
    private static final int FALL_TICKS = 20;

    protected DripParticle(ClientLevel level, double x, double y, double z, int lifetime) {
        super(level, x, y, z, lifetime);
        setColor(0.2F, 0.3F, 1.0F);
    }

    public static class WaterHangProvider {
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                double xAux, double yAux, double zAux, RandomSource random) {
            return new DripParticle(level, x, y, z, HANG_TICKS);
        }
    }

    public static class WaterFallProvider {
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                double xAux, double yAux, double zAux, RandomSource random) {
            return new DripParticle(level, x, y, z, FALL_TICKS);
        }
    }

    public static class DripstoneWaterHangProvider {
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                double xAux, double yAux, double zAux, RandomSource random) {
            return new DripParticle(level, x, y, z, HANG_TICKS);
        }
    }

    public static class DripstoneWaterFallProvider {
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                double xAux, double yAux, double zAux, RandomSource random) {
            return new DripParticle(level, x, y, z, FALL_TICKS);
        }
    }
}
