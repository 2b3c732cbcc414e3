package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

/**
 * Constant hunger + saturation drain, regardless of activity.
 *
 * Behavior in full:
 *   - Every INTERVAL_TICKS (2 minutes), each living, non-creative, non-spectator
 *     player loses HUNGER_PENALTY hunger levels and, if they have any,
 *     SATURATION_PENALTY saturation.
 *   - Offline players do not drain — the tick loop iterates the live player list.
 *   - Players for whom IdleNeedsPause.suppressesDecay is true do not drain.
 *
 * State is in-memory only: tickCounter resets when the server stops.
 */
public final class FlatHungerDecay {

	private static final int INTERVAL_TICKS = 2400; // 2 min
	private static final int HUNGER_PENALTY = 1;
	private static final float SATURATION_PENALTY = 3.0f;

	/**
	 * This counts server ticks since start, not world time, so the first drain comes 2400 ticks
	 * after the server starts.
	 */
	private static long tickCounter = 0L;

	private FlatHungerDecay() {}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(FlatHungerDecay::tick);
		// Resetting on stop lets a restarted integrated server begin a fresh 2-minute interval.
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> tickCounter = 0L);
	}

	private static void tick(MinecraftServer server) {
		tickCounter++;
		// Fires on ticks 2400, 4800 and so on; a player who joins just before a boundary drains
		// almost at once.
		if (tickCounter % INTERVAL_TICKS != 0L) {
			return;
		}
		
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			if (!shouldDecay(player)) {
				continue;
			}
			FoodData food = player.getFoodData();
			food.setFoodLevel(Math.max(0, food.getFoodLevel() - HUNGER_PENALTY));
			// Saturation is lowered only while it is positive and clamped at zero, so 2.0 becomes
			// 0.0, not -1.0.
			if (food.getSaturationLevel() > 0.0f) {
				food.setSaturation(Math.max(0.0f, food.getSaturationLevel() - SATURATION_PENALTY));
			}
		}
	}

	private static boolean shouldDecay(ServerPlayer player) {
		if (!player.isAlive()) {
			return false;
		}
		if (player.isCreative() || player.isSpectator()) {
			return false;
		}
		
		return !IdleNeedsPause.suppressesDecay(player);
	}
}
