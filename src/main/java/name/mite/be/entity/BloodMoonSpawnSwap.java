package name.mite.be.entity;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import name.mite.be.event.BloodMoonMobs;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Blood moon spawn tables: during a blood moon in the overworld, the spawner lists are rewritten
 * whenever one is consulted.
 *
 * <p>Every spider entry (vanilla spiders, cave spiders and the modded spiders) is swapped for the
 * demon spider, keeping its weight and group size. When the list is a surface list (it contains
 * zombie or skeleton entries), revenants and Bone Lords join the roster. The rewrites are cached per
 * source list (keyed by identity), and the cache is cleared when the server stops.
 */
public final class BloodMoonSpawnSwap {
    /** Revenants join surface lists with this weight. */
    private static final int REVENANT_WEIGHT = 20;
    private static final int REVENANT_MIN_GROUP = 1;
    /**
     * Revenants come in groups of one or two.
     */
    private static final int REVENANT_MAX_GROUP = 2;
    /** Bone Lords join surface lists with this weight. */
    private static final int BONE_LORD_WEIGHT = 7;
    private static final int BONE_LORD_MIN_GROUP = 1;
    /**
     * Bone Lords always come alone.
     */
    private static final int BONE_LORD_MAX_GROUP = 1;

    /** Source list -> rewritten list, cleared when the server stops. */
    private static final Map<WeightedList<MobSpawnSettings.SpawnerData>, WeightedList<MobSpawnSettings.SpawnerData>>
            CACHE = new IdentityHashMap<>();

    private BloodMoonSpawnSwap() {
    }

    public static void initialize() {
        // Entries are dropped when the server stops, so rewrites from one server run are not
        // reused in the next.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> CACHE.clear());
    }

    /**
     * Whether the level being spawned into is the overworld during a blood moon.
     */
    public static boolean isBloodMoonOverworld(ServerLevelAccessor level) {
        ServerLevel serverLevel = level.getLevel();
        // Only the overworld counts, and the blood moon is judged by the overworld clock.
        return serverLevel.dimension() == Level.OVERWORLD
                && BloodMoonMobs.isBloodMoon(serverLevel.getOverworldClockTime());
    }

    /**
     * Returns the blood-moon rewritten form of {@code list}, or the list itself when it is outside
     * a blood moon in the overworld or needs no rewriting.
     */
    public static WeightedList<MobSpawnSettings.SpawnerData> apply(
            ServerLevel level, WeightedList<MobSpawnSettings.SpawnerData> list) {
        if (!isBloodMoonOverworld(level)) {
            return list;
        }
        // The cache is keyed by identity, so only the same list instance gets a hit. A list that
        // needs no rewrite is cached as itself, so build runs once per list.
        return CACHE.computeIfAbsent(list, BloodMoonSpawnSwap::build);
    }

    private static WeightedList<MobSpawnSettings.SpawnerData> build(
            WeightedList<MobSpawnSettings.SpawnerData> list) {
        Set<EntityType<?>> spiders = Set.of(EntityTypes.SPIDER, EntityTypes.CAVE_SPIDER,
                ModEntities.PLAINS_SPIDER, ModEntities.WOOD_SPIDER, ModEntities.PHASE_SPIDER);
        // Surface list markers: zombies and skeletons, vanilla and modded.
        Set<EntityType<?>> surfaceUndead = Set.of(EntityTypes.ZOMBIE, EntityTypes.SKELETON,
                ModEntities.PLAINS_ZOMBIE, ModEntities.SNOW_ZOMBIE);

        List<Weighted<MobSpawnSettings.SpawnerData>> entries = new ArrayList<>();
        boolean changed = false;
        boolean surfaceList = false;
        // Spider entries are swapped in place, so the other entries keep their order.
        for (Weighted<MobSpawnSettings.SpawnerData> entry : list.unwrap()) {
            MobSpawnSettings.SpawnerData data = entry.value();
            if (surfaceUndead.contains(data.type())) {
                surfaceList = true;
            }
            if (spiders.contains(data.type())) {
                changed = true;
                // The weight and group size carry over. For example, a spider entry of weight 100
                // with groups of 4 to 4 becomes a demon spider entry of weight 100 with groups of
                // 4 to 4.
                entries.add(new Weighted<>(new MobSpawnSettings.SpawnerData(
                        ModEntities.DEMON_SPIDER, data.minCount(), data.maxCount()), entry.weight()));
            } else {
                entries.add(entry);
            }
        }
        // The two extra entries are appended once, at the end, whatever the list already holds.
        if (surfaceList) {
            changed = true;
            entries.add(new Weighted<>(new MobSpawnSettings.SpawnerData(ModEntities.REVENANT,
                    REVENANT_MIN_GROUP, REVENANT_MAX_GROUP), REVENANT_WEIGHT));
            entries.add(new Weighted<>(new MobSpawnSettings.SpawnerData(ModEntities.BONE_LORD,
                    BONE_LORD_MIN_GROUP, BONE_LORD_MAX_GROUP), BONE_LORD_WEIGHT));
        }
        // When nothing changed, the caller gets back the very same list instance.
        return changed ? WeightedList.of(entries) : list;
    }
}
