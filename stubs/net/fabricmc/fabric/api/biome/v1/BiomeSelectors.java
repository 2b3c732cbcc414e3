// Stand-in for Fabric API, written from this mod's calls: selectors choosing biomes by key (a key no biome has, such
// as one of a mod not installed, selects nothing) or by the dimension they are found in.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    @SafeVarargs
    public static Predicate<BiomeSelectionContext> includeByKey(ResourceKey<Biome>... keys) {
        Set<ResourceKey<Biome>> selected = Set.of(keys);
        return context -> selected.contains(context.getBiomeKey());
    }

    /** The biomes of the overworld: those found in neither the Nether nor the End. */
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // Any biome but these six counts here; Fabric API checks where it generates.
        return foundInTheNether().or(includeByKey(Biomes.THE_END)).negate();
    }

    public static Predicate<BiomeSelectionContext> foundInTheNether() {
        return includeByKey(Biomes.NETHER_WASTES, Biomes.BASALT_DELTAS, Biomes.SOUL_SAND_VALLEY, Biomes.CRIMSON_FOREST,
                Biomes.WARPED_FOREST);
    }
}
