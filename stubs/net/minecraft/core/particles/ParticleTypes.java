// Stand-in for Minecraft, written from this mod's calls: the game's particles the mod shows.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "reverse_portal"));

    private ParticleTypes() {
    }
}
