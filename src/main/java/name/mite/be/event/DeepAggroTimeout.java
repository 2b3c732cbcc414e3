package name.mite.be.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;

/**
 * Forces any monster that has targeted a player at or below {@link #BELOW_Y}
 * for {@link #TIMEOUT_TICKS} ticks (30 seconds) to drop that target.
 *
 * <p><b>Tracking:</b> only monsters are checked, collected by listening to
 * entity load/unload (filtered to {@link MobCategory#MONSTER}) rather than
 * sweeping every entity. The scan runs every {@value #SCAN_PERIOD_TICKS}
 * ticks rather than every tick.
 *
 * <p><b>Recovery window:</b> after a mob is force-cleared, its target is set
 * to null again every server tick for {@value #FORCE_CLEAR_TICKS} ticks.
 */
public final class DeepAggroTimeout {
	/** Only targeted players at or below this Y count towards the timeout. */
	private static final double BELOW_Y = 55.0;
	private static final int SCAN_PERIOD_TICKS = 10;
	private static final int TIMEOUT_TICKS = 30 * 20;
	/** How long after a force-clear the mob's target is kept at null. */
	private static final int FORCE_CLEAR_TICKS = 20;

	/**
	 * Mobs are added on load and removed from all three maps on unload.
	 */
	private static final Set<Mob> TRACKED_MOBS = new HashSet<>();
	private static final Map<Mob, Integer> TICKS_BELOW_CUTOFF_WITH_TARGET = new HashMap<>();
	/** Mobs currently in their {@link #FORCE_CLEAR_TICKS} recovery window, mapped to the server tick at which the window ends. */
	private static final Map<Mob, Long> FORCE_CLEARING_UNTIL_TICK = new HashMap<>();

	private DeepAggroTimeout() {
	}

	public static void initialize() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity instanceof Mob mob && mob.getType().getCategory() == MobCategory.MONSTER) {
				TRACKED_MOBS.add(mob);
			}
		});
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			if (entity instanceof Mob mob) {
				// Any unloaded Mob is removed, not only monsters; removing an untracked mob
				// changes nothing.
				TRACKED_MOBS.remove(mob);
				TICKS_BELOW_CUTOFF_WITH_TARGET.remove(mob);
				FORCE_CLEARING_UNTIL_TICK.remove(mob);
			}
		});

		ServerTickEvents.END_SERVER_TICK.register(DeepAggroTimeout::tick);
	}

	private static void tick(MinecraftServer server) {
		long currentTick = server.getTickCount();

		// Runs every tick, independent of the scan period below.
		if (!FORCE_CLEARING_UNTIL_TICK.isEmpty()) {
			// Iterates a snapshot so that finished windows can be removed during the loop.
			for (Map.Entry<Mob, Long> watched : List.copyOf(FORCE_CLEARING_UNTIL_TICK.entrySet())) {
				Mob mob = watched.getKey();
				// A mob cleared at scan tick 600 gets an end of 620. It is nulled again on ticks
				// 601 to 619 and released at 620.
				if (currentTick >= watched.getValue()) {
					FORCE_CLEARING_UNTIL_TICK.remove(mob);
					continue;
				}
				mob.setTarget(null);
			}
		}

		if (TRACKED_MOBS.isEmpty() || currentTick % SCAN_PERIOD_TICKS != 0) {
			return;
		}

		// Iterates a snapshot of the tracked set.
		for (Mob mob : List.copyOf(TRACKED_MOBS)) {
			if (FORCE_CLEARING_UNTIL_TICK.containsKey(mob)) {
				continue; // already being cleared every tick above
			}

			LivingEntity target = mob.getTarget();
			// !(y > 55) means y at or below 55.
			boolean deep = target instanceof Player && !(target.getY() > BELOW_Y);
			if (!deep) {
				TICKS_BELOW_CUTOFF_WITH_TARGET.remove(mob);
				continue;
			}

			// Each scan adds 10, so 60 deep scans in a row reach 600. The counter belongs to the
			// mob, so switching between deep players does not reset it.
			int ticksSoFar = TICKS_BELOW_CUTOFF_WITH_TARGET.merge(mob, SCAN_PERIOD_TICKS, Integer::sum);
			if (ticksSoFar >= TIMEOUT_TICKS) {
				TICKS_BELOW_CUTOFF_WITH_TARGET.remove(mob);
				mob.setTarget(null);
				FORCE_CLEARING_UNTIL_TICK.put(mob, currentTick + FORCE_CLEAR_TICKS);
			}
		}
	}
}
