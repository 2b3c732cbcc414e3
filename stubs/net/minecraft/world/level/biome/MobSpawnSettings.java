// Stand-in for Minecraft, written from this mod's calls: a biome's natural spawns, a weighted list per category, and
// the chance that passive creatures come with a newly generated chunk.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class MobSpawnSettings {
    private final Map<MobCategory, WeightedList<SpawnerData>> spawners;
    /**
     * Minecraft's settings also hold spawn costs, which soul sand valley and warped forest use;
     * this stub has none.
     */
    private final float creatureGenerationProbability;

    private MobSpawnSettings(Map<MobCategory, WeightedList<SpawnerData>> spawners, float creatureGenerationProbability) {
        this.spawners = spawners;
        this.creatureGenerationProbability = creatureGenerationProbability;
    }

    public WeightedList<SpawnerData> getMobs(MobCategory category) {
        return spawners.getOrDefault(category, WeightedList.of(List.of()));
    }

    public float getCreatureProbability() {
        return creatureGenerationProbability;
    }

    /** A builder holding these settings, to change them (as Fabric's biome modifications do). */
    public Builder toBuilder() {
        Builder builder = new Builder().creatureGenerationProbability(creatureGenerationProbability);
        spawners.forEach((category, list) -> builder.spawns.put(category, new ArrayList<>(list.unwrap())));
        return builder;
    }

    /** One kind of mob a biome spawns, in groups of min to max. */
    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }

    public static class Builder {
        final Map<MobCategory, List<Weighted<SpawnerData>>> spawns = new EnumMap<>(MobCategory.class);
        private float creatureGenerationProbability = 0.1F;

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            spawns.computeIfAbsent(category, c -> new ArrayList<>()).add(new Weighted<>(data, weight));
            return this;
        }

        public Builder creatureGenerationProbability(float probability) {
            creatureGenerationProbability = probability;
            return this;
        }

        /** Fabric's removals: every entry of the type, or every entry of the category. */
        public boolean removeSpawns(EntityType<?> type) {
            boolean removed = false;
            for (List<Weighted<SpawnerData>> list : spawns.values()) {
                removed |= list.removeIf(entry -> entry.value().type() == type);
            }
            return removed;
        }

        public void clearSpawns(MobCategory category) {
            spawns.remove(category);
        }

        public MobSpawnSettings build() {
            Map<MobCategory, WeightedList<SpawnerData>> built = new EnumMap<>(MobCategory.class);
            spawns.forEach((category, list) -> built.put(category, WeightedList.of(list)));
            return new MobSpawnSettings(built, creatureGenerationProbability);
        }
    }
}
