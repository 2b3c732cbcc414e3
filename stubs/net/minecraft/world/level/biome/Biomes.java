// Stand-in for Minecraft, written from this mod's calls: the keys of the biomes, and the base temperature each has.
package net.minecraft.world.level.biome;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    private static final Map<ResourceKey<Biome>, Holder.Reference<Biome>> BIOMES = new HashMap<>();

    public static final ResourceKey<Biome> PLAINS = register("plains", 0.8F);
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 2.0F);
    public static final ResourceKey<Biome> THE_END = register("the_end", 0.5F);

    private Biomes() {
    }

    private static ResourceKey<Biome> register(String path, float baseTemperature) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("minecraft", path));
        BIOMES.put(key, new Holder.Reference<>(key, new Biome(baseTemperature)));
        return key;
    }

    /** The biome of that key, as the world's biome registry holds it. */
    public static Holder.Reference<Biome> holder(ResourceKey<Biome> key) {
        return BIOMES.get(key);
    }
}
