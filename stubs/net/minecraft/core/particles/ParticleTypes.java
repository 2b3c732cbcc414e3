// Stand-in for Minecraft, written from this mod's calls: the game's particles the mod shows, and the rain and water
// drips the client draws.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    /**
     * Each type files itself by id in a static map as it is built; the game registers its particle
     * types in the built-in particle type registry, and simple ones are not given an id.
     */
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>(Identifier.fromNamespaceAndPath("minecraft", "item"));
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "explosion"));
    public static final SimpleParticleType FLAME = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "flame"));
    public static final SimpleParticleType SMOKE = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "smoke"));
    public static final SimpleParticleType HEART = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "heart"));
    public static final SimpleParticleType ITEM_SLIME = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "item_slime"));
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "large_smoke"));
    public static final SimpleParticleType RAIN = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "rain"));
    public static final SimpleParticleType DRIPPING_WATER = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "dripping_water"));
    public static final SimpleParticleType FALLING_WATER = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "falling_water"));
    public static final SimpleParticleType DRIPPING_DRIPSTONE_WATER = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "dripping_dripstone_water"));
    public static final SimpleParticleType FALLING_DRIPSTONE_WATER = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "falling_dripstone_water"));
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "reverse_portal"));

    private ParticleTypes() {
    }
}
