package name.mite.be.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Drops spawn list entries whose {@link ModEntities.LocationRule} does not
 * allow the given position, so location-gated mobs only compete for spawns
 * where they may appear.
 *
 * <p>
 * Entries without a rule are never removed. Filtered lists are cached per
 * source list (by identity) and per combination of rule results, so lists
 * without any ruled entry cost a single map lookup. The cache is cleared
 * when the server stops.
 * </p>
 */
public final class SpawnListFilter {
	/** Sentinel per-mask view for rule-free lists: filter() returns the input itself. */
	private static final Map<Integer, WeightedList<MobSpawnSettings.SpawnerData>> NO_RULED_ENTRIES = new HashMap<>();
	/**
	 * Keyed by list identity, so equal-content lists get separate entries. Not synchronized. Grows
	 * with each distinct source list until the server stops.
	 */
	private static final Map<WeightedList<MobSpawnSettings.SpawnerData>, Map<Integer, WeightedList<MobSpawnSettings.SpawnerData>>> CACHE = new IdentityHashMap<>();

	private SpawnListFilter() {
	}

	/** Clears the cache when the server stops. */
	public static void initialize() {
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> CACHE.clear());
	}

	/**
	 * Returns {@code list} with every entry whose location rule rejects
	 * {@code pos} removed. Results are cached per bitmask of rule verdicts
	 * at the position.
	 */
	public static WeightedList<MobSpawnSettings.SpawnerData> filter(
			final ServerLevel level, final BlockPos pos,
			final WeightedList<MobSpawnSettings.SpawnerData> list) {
		var perMask = CACHE.get(list);
		if (perMask == null) {
			// Lists with no ruled entry share the sentinel. It is never written to, because the
			// check below returns before computeIfAbsent.
			perMask = containsRuledEntry(list) ? new HashMap<>() : NO_RULED_ENTRIES;
			CACHE.put(list, perMask);
		}

		if (perMask == NO_RULED_ENTRIES) {
			return list;
		}

		final var rules = ModEntities.DISTINCT_LOCATION_RULES;
		// Bit i is set when DISTINCT_LOCATION_RULES.get(i) allows pos. With rules A and B where
		// only B allows, the mask is 0b10. An int mask holds at most 32 rules.
		int viableMask = 0;
		for (int i = 0; i < rules.size(); i++) {
			if (rules.get(i).allows(level, pos)) {
				viableMask |= 1 << i;
			}
		}

		// There are at most 2^n filtered lists per source list for n distinct rules, and each is
		// built once.
		return perMask.computeIfAbsent(viableMask, mask -> build(list, mask));
	}

	private static boolean containsRuledEntry(final WeightedList<MobSpawnSettings.SpawnerData> list) {
		for (final var entry : list.unwrap()) {
			if (ModEntities.LOCATION_RULES.containsKey(entry.value().type())) {
				return true;
			}
		}
		return false;
	}

	private static WeightedList<MobSpawnSettings.SpawnerData> build(
			final WeightedList<MobSpawnSettings.SpawnerData> list, final int viableMask) {
		final var kept = new ArrayList<Weighted<MobSpawnSettings.SpawnerData>>();
		for (final var entry : list.unwrap()) {
			final var rule = ModEntities.LOCATION_RULES.get(entry.value().type());
			// Entries without a rule are always kept.
			if (rule == null
					|| (viableMask & (1 << ModEntities.DISTINCT_LOCATION_RULES.indexOf(rule))) != 0) {
				kept.add(entry);
			}
		}
		// Reuse the original list when nothing was removed.

		return kept.size() == list.unwrap().size() ? list : WeightedList.of(kept);
	}
}
