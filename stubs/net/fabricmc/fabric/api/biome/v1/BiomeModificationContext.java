// Stand-in for Fabric API, written from this mod's calls: what a biome modification may change, the biome's spawns.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public interface BiomeModificationContext {
    MobSpawnSettingsContext getMobSpawnSettings();

    interface MobSpawnSettingsContext {
        void addSpawn(MobCategory category, MobSpawnSettings.SpawnerData data, int weight);

        /** Removes every entry of the type; true when there was one. */
        boolean removeSpawnsOfEntityType(EntityType<?> type);

        void clearSpawns(MobCategory category);

        void setCreatureGenerationProbability(float probability);
    }
}
