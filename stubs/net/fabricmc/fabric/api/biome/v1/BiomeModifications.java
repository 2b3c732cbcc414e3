// Stand-in for Fabric API, written from this mod's calls: biome modifications are kept as added and applied to every
// biome's own spawns, phase by phase, when a server starts (see apply).
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class BiomeModifications {
    static final List<Modifier> MODIFIERS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static BiomeModification create(Identifier id) {
        return new BiomeModification(id);
    }

    /** Remakes each biome's spawns from its own, running the modifiers that select it, phase by phase. */
    public static void apply() {
        for (Holder.Reference<Biome> biome : Biomes.all().values()) {
            ResourceKey<Biome> key = biome.key();
            MobSpawnSettings.Builder spawns = biome.value().getOwnMobSettings().toBuilder();
            // Only spawn settings can be changed through this context, while Fabric API's also
            // reaches weather, effects and generation settings.
            BiomeModificationContext context = () -> new BiomeModificationContext.MobSpawnSettingsContext() {
                @Override
                public void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data, int weight) {
                    spawns.addSpawn(category, weight, data);
                }

                @Override
                public boolean removeSpawnsOfEntityType(EntityType<?> type) {
                    return spawns.removeSpawns(type);
                }

                @Override
                public void clearSpawns(MobCategory category) {
                    spawns.clearSpawns(category);
                }

                @Override
                public void setCreatureGenerationProbability(float probability) {
                    spawns.creatureGenerationProbability(probability);
                }
            };
            for (ModificationPhase phase : ModificationPhase.values()) {
                for (Modifier modifier : MODIFIERS) {
                    // The selector sees only the biome key here; Fabric API's selection context
                    // also gives the biome and its features.
                    if (modifier.phase() == phase && modifier.selector().test(() -> key)) {
                        modifier.modifier().accept(context);
                    }
                }
            }
            biome.value().setMobSettings(spawns.build());
        }
    }

    record Modifier(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
    }
}
