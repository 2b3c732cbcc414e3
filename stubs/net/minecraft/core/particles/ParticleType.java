// Stand-in for Minecraft, written from this mod's calls: a kind of particle, found by its id.
package net.minecraft.core.particles;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class ParticleType<T extends ParticleOptions> {
    private static final Map<Identifier, ParticleType<?>> BY_ID = new HashMap<>();
    private final Identifier id;

    public ParticleType(Identifier id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    /** The particle type of that id; null for none. */
    public static ParticleType<?> byId(Identifier id) {
        ParticleTypes.RAIN.id();
        return BY_ID.get(id);
    }

    public Identifier id() {
        return id;
    }
}
