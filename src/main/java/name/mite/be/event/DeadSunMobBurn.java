package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Sets living, non-fire-immune mobs in the overworld on fire while the Dead
 * Sun is active and {@link DeadSunExposure#isExposed} reports their position
 * as exposed.
 *
 * <p>Checks every {@link #CHECK_INTERVAL_TICKS} ticks (1 second) instead of
 * every tick, since it scans every entity in the overworld.
 */
public final class DeadSunMobBurn {
	private static final int CHECK_INTERVAL_TICKS = 20;
	private static final float IGNITE_SECONDS = 6.0F;

	private DeadSunMobBurn() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(DeadSunMobBurn::tick);
	}

	private static void tick(MinecraftServer server) {
		// Only runs on server ticks that are multiples of 20.
		if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0) {
			return;
		}
		ServerLevel overworld = server.overworld();
		if (!DeadSunSchedule.isDeadSun(overworld.getOverworldClockTime())) {
			return;
		}
		for (Entity entity : overworld.getAllEntities()) {
			if (entity instanceof Mob mob
					&& mob.isAlive()
					&& !mob.fireImmune()
					&& mob.level().dimension() == Level.OVERWORLD
					&& DeadSunExposure.isExposed(mob.level(), mob.blockPosition())) {
				// Six seconds of fire outlasts the one-second check interval, so an exposed mob
				// keeps burning between checks.
				mob.igniteForSeconds(IGNITE_SECONDS);
			}
		}
	}
}
