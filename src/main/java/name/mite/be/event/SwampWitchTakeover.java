/*
 * Registers one biome modification that, in the replacements phase, empties the monster spawn list
 * of swamp and mangrove swamp and puts witches back as the only monster entry. Nothing changes
 * until initialize is called.
 */
package name.mite.be.event;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Witches replace the whole hostile spawn pool in swamp and mangrove swamp biomes.
 */
public final class SwampWitchTakeover {

    /**
     * Witches are the only monster entry, so this weight counts only against other monster entries
     * and gives witches every monster spawn. Each spawn places a group of two to four.
     */
    private static final int WITCH_WEIGHT = 1000;
    private static final int WITCH_MIN_GROUP = 2;
    private static final int WITCH_MAX_GROUP = 4;

    private SwampWitchTakeover() {
    }

    public static void initialize() {
        BiomeModifications.create(MiteBe2.id("swamp_witch_takeover"))
                .add(ModificationPhase.REPLACEMENTS,
                        BiomeSelectors.includeByKey(Biomes.SWAMP, Biomes.MANGROVE_SWAMP),
                        context -> {
                            // Clearing first is what removes every other monster; adding without
                            // it would only mix witches into the existing pool.
                            context.getMobSpawnSettings().clearSpawns(MobCategory.MONSTER);
                            context.getMobSpawnSettings().addSpawn(MobCategory.MONSTER,
                                    new MobSpawnSettings.SpawnerData(EntityTypes.WITCH, WITCH_MIN_GROUP, WITCH_MAX_GROUP),
                                    WITCH_WEIGHT);
                        });
    }
}
