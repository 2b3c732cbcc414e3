// Stand-in for Minecraft, written from this mod's calls: a kind of particle, by id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class ParticleType<T extends ParticleOptions> {
    private final Identifier id;

    public ParticleType(Identifier id) {
        this.id = id;
    }

    public Identifier id() {
        return id;
    }
}
