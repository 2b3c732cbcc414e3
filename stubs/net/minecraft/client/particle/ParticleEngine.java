// Stand-in for Minecraft's client, written from this mod's calls: makes each particle the client is asked to show with
// its type's provider (a mod's, registered with Fabric API, for a kind of its own), ticks the living ones, and draws
// them as lines of the frame, one per kind and look with a count.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<SimpleParticleType>> providers = new HashMap<>();
    private final List<Entry> particles = new ArrayList<>();
    private final RandomSource random = RandomSource.create();

    public ParticleEngine() {
        providers.put(ParticleTypes.RAIN, new WaterDropParticle.Provider()::createParticle);
        providers.put(ParticleTypes.DRIPPING_WATER, new DripParticle.WaterHangProvider()::createParticle);
        providers.put(ParticleTypes.FALLING_WATER, new DripParticle.WaterFallProvider()::createParticle);
        providers.put(ParticleTypes.DRIPPING_DRIPSTONE_WATER, new DripParticle.DripstoneWaterHangProvider()::createParticle);
        providers.put(ParticleTypes.FALLING_DRIPSTONE_WATER, new DripParticle.DripstoneWaterFallProvider()::createParticle);
    }

    /** A particle of a kind the client has no provider for is not shown (null). */
    @SuppressWarnings("unchecked")
    public Particle createParticle(ClientLevel level, ParticleOptions options, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<SimpleParticleType> provider = providers.getOrDefault(options.getType(),
                (ParticleProvider<SimpleParticleType>) ParticleFactoryRegistry.getInstance().get(options.getType()));
        Particle particle = provider == null ? null
                : provider.createParticle((SimpleParticleType) options, level, x, y, z, xSpeed, ySpeed, zSpeed, random);
        if (particle != null) {
            particles.add(new Entry(options.getType(), particle));
        }
        return particle;
    }

    public void tick() {
        particles.forEach(entry -> entry.particle().tick());
        particles.removeIf(entry -> !entry.particle().isAlive());
    }

    public void clearParticles() {
        particles.clear();
    }

    public void render(List<String> drawn) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Entry entry : particles) {
            String look = entry.particle() instanceof SingleQuadParticle quad ? ", " + quad.describe() : "";
            counts.merge("particle " + entry.type().id() + look, 1, Integer::sum);
        }
        counts.forEach((line, count) -> drawn.add(line + " x" + count));
    }

    private record Entry(ParticleType<?> type, Particle particle) {
    }
}
