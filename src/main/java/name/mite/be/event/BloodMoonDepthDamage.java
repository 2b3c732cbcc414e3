/*
 * During a blood moon, judged by the overworld clock, this handler runs after every server tick
 * and picks out overworld players who are in neither creative nor spectator mode and stand at or
 * below the shared Y cutoff. Timing comes from the server's global tick count, so every such
 * player is warned and hurt on the same ticks rather than on a personal timer.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Pressures overworld players who stay at or below {@link BloodMoonAggro#Y_CUTOFF} during a Blood
 * Moon: a warning every second and magic damage every five seconds.
 */
public final class BloodMoonDepthDamage {
	/**
	 * The damage period is a multiple of the warning period, so tick 300 both warns and damages
	 * while tick 320 only warns.
	 */
	private static final int DAMAGE_INTERVAL_TICKS = 100;
	private static final int WARNING_INTERVAL_TICKS = 20;
	private static final float DAMAGE_AMOUNT = 8.0f;
	private static final Component WARNING_MESSAGE = Component.literal(
				"Underground pressure too high, return to surface"
			);

	private BloodMoonDepthDamage() {}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(BloodMoonDepthDamage::tick);
	}

	private static void tick(MinecraftServer server) {
		ServerLevel overworld = server.overworld();
		if (!BloodMoonMobs.isBloodMoon(overworld.getOverworldClockTime())) {
			return;
		}

		long tickCount = server.getTickCount();
		boolean shouldDamage = tickCount % DAMAGE_INTERVAL_TICKS == 0;
		boolean shouldWarn = tickCount % WARNING_INTERVAL_TICKS == 0;
		if (!shouldDamage && !shouldWarn) {
			return;
		}

		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			// The instanceof pattern also binds serverLevel, which hurtServer needs below.
			if (
				player.isCreative() ||
				player.isSpectator() ||
				player.getY() > BloodMoonAggro.Y_CUTOFF ||
				!(player.level() instanceof ServerLevel serverLevel) ||
				serverLevel.dimension() != Level.OVERWORLD
			) {
				continue;
			}

			if (shouldWarn) {
				player.sendOverlayMessage(WARNING_MESSAGE);
			}

			if (shouldDamage) {
				player.hurtServer(
					serverLevel,
					player.damageSources().magic(),
					DAMAGE_AMOUNT
				);
			}
		}
	}
}
