// Stand-in for Fabric API, written from this mod's calls: selectors choosing biomes by key (a key no biome has, such
// as one of a mod not installed, selects nothing).
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    @SafeVarargs
    public static Predicate<BiomeSelectionContext> includeByKey(ResourceKey<Biome>... keys) {
        Set<ResourceKey<Biome>> selected = Set.of(keys);
        return context -> selected.contains(context.getBiomeKey());
    }
}
