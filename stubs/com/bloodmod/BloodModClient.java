// Stand-in for the Simple Blood mod, written from this mod's calls: on the client, a living entity whose health drops
// below its maximum (it was hurt) sprays blood (or debris), two drops a point of damage, in the colour set for its type.
package com.bloodmod;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class BloodModClient implements ClientModInitializer {
    public static final SimpleParticleType BLOOD = new SimpleParticleType(Identifier.fromNamespaceAndPath("bloodmod", "blood"));
    public static final SimpleParticleType DEBRIS = new SimpleParticleType(Identifier.fromNamespaceAndPath("bloodmod", "debris"));
    private final Map<Entity, Float> health = new WeakHashMap<>();

    @Override
    public void onInitializeClient() {
        ParticleFactoryRegistry.getInstance().register(BLOOD, Drop::new);
        ParticleFactoryRegistry.getInstance().register(DEBRIS, Drop::new);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.level == null) {
                return;
            }
            for (Entity entity : client.level.entitiesForRendering()) {
                if (entity instanceof LivingEntity living) {
                    Float before = health.put(living, living.getHealth());
                    BloodModAPI.BloodSettings blood = BloodModAPI.getEntityBlood(living.getType());
                    float lost = before == null || living.getHealth() >= living.getMaxHealth() ? 0 : before - living.getHealth();
                    for (int i = 0; i < Math.ceil(lost) * 2; i++) {
                        Particle drop = client.particleEngine.createParticle(client.level,
                                blood.getBloodKind() == BloodKind.BLOOD ? BLOOD : DEBRIS, living.getX(),
                                living.getY() + living.getBbHeight() / 2, living.getZ(), 0.0, 0.1, 0.0);
                        ((SingleQuadParticle) drop).setColor((blood.getColor() >> 16 & 255) / 255.0F,
                                (blood.getColor() >> 8 & 255) / 255.0F, (blood.getColor() & 255) / 255.0F);
                    }
                }
            }
        });
    }

    /** A drop that flies out and falls for a second. */
    private static final class Drop extends SingleQuadParticle {
        Drop(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                RandomSource random) {
            super(level, x, y, z, 20);
        }
    }
}
