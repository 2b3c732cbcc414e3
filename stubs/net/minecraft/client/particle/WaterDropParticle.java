// Stand-in for Minecraft's client, written from this mod's calls: a rain drop splashing on the ground.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class WaterDropParticle extends SingleQuadParticle {
    /**
     * Fixed here; the real drop's lifetime is random.
     */
    private static final int LIFETIME = 8;

    protected WaterDropParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z, LIFETIME);
    }

    public static class Provider {
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                double xAux, double yAux, double zAux, RandomSource random) {
            return new WaterDropParticle(level, x, y, z);
        }
    }
}
