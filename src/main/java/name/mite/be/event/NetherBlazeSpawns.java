/*
 * Adds blaze spawns to a fixed set of Nether biomes, then rewrites magma cube, crimson mosquito,
 * soul vulture and enderman spawns in those same biomes. Every pass walks the WEIGHTS map and
 * registers on one BiomeModification. The blaze weight of each biome also works as a switch:
 * biomes at the full weight of 10 get the magma cube overrides and fixed mosquito and vulture
 * weights, while weight-1 biomes reuse that 1 for mosquito and vulture and get a replaced enderman
 * entry. The blaze additions sit in the ADDITIONS phase and the rewrites in REPLACEMENTS, so the
 * Fabric phase order applies them in that sequence.
 */
package name.mite.be.event;

import java.util.Map;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.biome.v1.BiomeModification;
import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class NetherBlazeSpawns {
    /**
     * Blaze groups are always exactly one mob.
     */
    private static final int MIN_GROUP = 1;
    private static final int MAX_GROUP = 1;
    /**
     * Fallback magma cube weight for full-weight biomes that have no entry in
     * MAGMA_CUBE_WEIGHT_OVERRIDES.
     */
    private static final int MAGMA_CUBE_WEIGHT = 3;
    private static final int MAGMA_CUBE_MIN_GROUP = 1;
    private static final int MAGMA_CUBE_MAX_GROUP = 2;
    /**
     * Compared against each WEIGHTS value to split biomes into full and reduced groups, so
     * changing a biome's blaze weight away from 10 also changes which rewrites it gets.
     */
    private static final int FULL_BLAZE_WEIGHT = 10;
    private static final int FULL_MOSQUITO_WEIGHT = 3;
    private static final int WARPED_ENDERMAN_WEIGHT = 5;
    private static final int FULL_SOUL_VULTURE_WEIGHT = 3;

    /**
     * Resolved through the entity registry at modification time, and replaceSpawn does nothing
     * when the type is not registered.
     */
    private static final Identifier CRIMSON_MOSQUITO = Identifier.fromNamespaceAndPath("alexsmobs", "crimson_mosquito");
    private static final Identifier SOUL_VULTURE = Identifier.fromNamespaceAndPath("alexsmobs", "soul_vulture");

    private static ResourceKey<Biome> amethystNether(String id) {
        return ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("an", id));
    }

    private static final Map<ResourceKey<Biome>, Integer> MAGMA_CUBE_WEIGHTS = Map.of(
        Biomes.NETHER_WASTES, 20,
        Biomes.BASALT_DELTAS, 65
    );

    /**
     * The value is the blaze spawn weight per biome: 10 marks a full biome and 1 marks the
     * warped-style biomes.
     */
    private static final Map<ResourceKey<Biome>, Integer> WEIGHTS = Map.ofEntries(
        Map.entry(Biomes.NETHER_WASTES, 10),
        Map.entry(Biomes.BASALT_DELTAS, 10),
        Map.entry(Biomes.SOUL_SAND_VALLEY, 10),
        Map.entry(Biomes.CRIMSON_FOREST, 10),
        Map.entry(Biomes.WARPED_FOREST, 1),
        Map.entry(amethystNether("black_peaks"), 10),
        Map.entry(amethystNether("crimson_plains"), 10),
        Map.entry(amethystNether("old_growth_crimson_forest"), 10),
        Map.entry(amethystNether("sulfur_fields"), 10),
        Map.entry(amethystNether("wart_heap"), 10),
        Map.entry(amethystNether("warped_plains"), 1),
        Map.entry(amethystNether("old_growth_warped_forest"), 1)
    );
    /**
     * Magma cube weight per biome: nether wastes gets 10, basalt deltas 65, and every other full
     * biome falls back to 3.
     */
    private static final Map<ResourceKey<Biome>, Integer> MAGMA_CUBE_WEIGHT_OVERRIDES = Map.of(
        Biomes.NETHER_WASTES, 10,
        Biomes.BASALT_DELTAS, 65
    );

    private NetherBlazeSpawns() {
    }

    public static void initialize() {
        BiomeModification modifications = BiomeModifications.create(MiteBe2.id("nether_blaze_spawns"));
        // Amethyst Nether biome keys match nothing when that mod is not installed.
        WEIGHTS.forEach((biome, weight) -> {
            // Each biome key gets its own selector, so a biome gains exactly one blaze entry with
            // its own weight.
            modifications.add(ModificationPhase.ADDITIONS, BiomeSelectors.includeByKey(biome), context -> {
                context.getMobSpawnSettings().addSpawn(
                    MobCategory.MONSTER,
                    new MobSpawnSettings.SpawnerData(EntityTypes.BLAZE, MIN_GROUP, MAX_GROUP),
                    weight
                );
            });
        });

        WEIGHTS.forEach((biome, blazeWeight) -> {
            // Only full biomes get the magma cube rewrite, so warped forest (weight 1) keeps its
            // existing magma cube spawns.
            if (blazeWeight != FULL_BLAZE_WEIGHT) {
                return;
            }
            modifications.add(ModificationPhase.REPLACEMENTS, BiomeSelectors.includeByKey(biome), context -> {
                // Existing magma cube entries are removed first so the new entry replaces them
                // rather than adding a second one. Example: basalt deltas ends up at weight 65 and
                // crimson forest at 3.
                context.getMobSpawnSettings().removeSpawnsOfEntityType(EntityTypes.MAGMA_CUBE);
                context.getMobSpawnSettings().addSpawn(
                    MobCategory.MONSTER,
                    new MobSpawnSettings.SpawnerData(EntityTypes.MAGMA_CUBE, MAGMA_CUBE_MIN_GROUP, MAGMA_CUBE_MAX_GROUP),
                    MAGMA_CUBE_WEIGHT_OVERRIDES.getOrDefault(biome, MAGMA_CUBE_WEIGHT)
                );
            });
        });

        WEIGHTS.forEach((biome, blazeWeight) -> {
            modifications.add(ModificationPhase.REPLACEMENTS, BiomeSelectors.includeByKey(biome), context -> {
                // Example: warped forest has blaze weight 1, so mosquito and vulture both get
                // weight 1 and endermen are reset to weight 5. Crimson forest gets mosquito 3 and
                // vulture 3, and its endermen are left alone.
                boolean full = blazeWeight == FULL_BLAZE_WEIGHT;
                // Mosquito groups are fixed at four, and vulture groups range from two to three.
                replaceSpawn(context.getMobSpawnSettings(), CRIMSON_MOSQUITO, 4, 4, full ? FULL_MOSQUITO_WEIGHT : blazeWeight);
                replaceSpawn(context.getMobSpawnSettings(), SOUL_VULTURE, 2, 3, full ? FULL_SOUL_VULTURE_WEIGHT : blazeWeight);
                if (!full) {
                    // Removes all enderman entries before adding a single one, so enderman groups
                    // are always one in reduced biomes.
                    context.getMobSpawnSettings().removeSpawnsOfEntityType(EntityTypes.ENDERMAN);
                    context.getMobSpawnSettings().addSpawn(
                        MobCategory.MONSTER,
                        new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMAN, 1, 1),
                        WARPED_ENDERMAN_WEIGHT
                    );
                }
            });
        });
    }

    /**
     * Resolves the id to an entity type, then removes every spawn of that type and adds one
     * MONSTER entry with the given group size and weight. An unregistered id leaves the settings
     * untouched.
     */
    private static void replaceSpawn(
        BiomeModificationContext.MobSpawnSettingsContext spawns,
        Identifier id,
        int minGroup,
        int maxGroup,
        int weight
    ) {
        BuiltInRegistries.ENTITY_TYPE.getOptional(id).ifPresent(type -> {
            spawns.removeSpawnsOfEntityType(type);
            spawns.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(type, minGroup, maxGroup), weight);
        });
    }
}
