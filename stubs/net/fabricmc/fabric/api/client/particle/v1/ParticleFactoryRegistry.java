// Stand-in for Fabric API, written from this mod's calls: the providers mods register for their particle kinds, which
// the client's particle engine uses for kinds it has none of its own for.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** The provider registered for the kind; null for none. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> ParticleProvider<T> get(ParticleType<T> type) {
        return (ParticleProvider<T>) providers.get(type);
    }
}
