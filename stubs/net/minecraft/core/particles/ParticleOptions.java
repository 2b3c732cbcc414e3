// Stand-in for Minecraft, written from this mod's calls: a particle to show, with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
