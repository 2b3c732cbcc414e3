package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Tracks how long each player has been "exposed" to the Dead Sun. Exposed
 * means it's currently Dead Sun time, the player is alive in the overworld as a
 * non-creative-non-spectator, and {@link DeadSunExposure#isExposed} reports
 * the player's position as exposed. The counter is dropped as soon as the
 * player is no longer exposed.
 */
public final class DeadSunExposureTracker {
	// 2 seconds before the first flesh drop, then one every 5 seconds after
	// that, each drop also setting the player on fire. Counted in ticks
	// (20 ticks/second) on the absolute exposure counter.
	private static final int FIRST_DROP_TICKS = 40;
	/**
	 * Counted on the per-player tick counter, which starts at 1 on the first exposed tick. Drops
	 * fire at ticks 40, 140, 240 and so on.
	 */
	private static final int REPEAT_DROP_TICKS = 100;

	private static final float IGNITE_SECONDS = 5.0F;

	/**
	 * Holds only players who were exposed on the most recent tick. A missing entry means the
	 * player is not exposed.
	 */
	private static final Map<UUID, Integer> EXPOSED_TICKS = new HashMap<>();

	private DeadSunExposureTracker() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(DeadSunExposureTracker::tick);
	}

	private static void tick(MinecraftServer server) {
		ServerLevel overworld = server.overworld();
		boolean deadSun = DeadSunSchedule.isDeadSun(overworld.getOverworldClockTime());

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			UUID uuid = player.getUUID();
			// The cheap Dead Sun check comes first, and the position check last, so most ticks
			// skip the world lookup.
			boolean exposed = deadSun
					&& player.isAlive()
					&& player.level().dimension() == Level.OVERWORLD
					&& !player.isCreative()
					&& !player.isSpectator()
					&& DeadSunExposure.isExposed(player.level(), player.blockPosition());

			if (!exposed) {
				// One unexposed tick removes the counter. The next exposure restarts at 1 and
				// waits the full 40 ticks again.
				EXPOSED_TICKS.remove(uuid);
				continue;
			}

			int ticks = EXPOSED_TICKS.merge(uuid, 1, Integer::sum);
			boolean firstDrop = ticks == FIRST_DROP_TICKS;
			// (ticks - 40) must be a positive multiple of 100. For example, 140 and 240 match, but
			// 190 does not.
			boolean repeatDrop = ticks > FIRST_DROP_TICKS && (ticks - FIRST_DROP_TICKS) % REPEAT_DROP_TICKS == 0;

			if (firstDrop || repeatDrop) {
				ItemStack flesh = new ItemStack(ModItems.FLESH, 1);
				ItemEntity drop = new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), flesh);
				player.level().addFreshEntity(drop);
				player.igniteForSeconds(IGNITE_SECONDS);
			}
		}
	}

	/**
	 * Only true if the player was exposed when the last tick ran.
	 */
	public static boolean isExposed(ServerPlayer player) {
		return EXPOSED_TICKS.containsKey(player.getUUID());
	}

	/** How many consecutive ticks the player has been continuously exposed. */
	public static int getExposedTicks(ServerPlayer player) {
		return EXPOSED_TICKS.getOrDefault(player.getUUID(), 0);
	}
}
