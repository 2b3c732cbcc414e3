/*
 * Each server tick, this measures how far every online player moved horizontally since the last
 * tick and turns that distance into exhaustion, using a sprint rate or a lower walk rate. The
 * exhaustion adds up per player, and each full EXHAUSTION_PER_WATER_POINT costs one point through
 * HomeostaticWaterAccess.decreaseWaterLevel. Both maps are keyed by player UUID. Entries for
 * players who are no longer online are pruned at the end of every tick, and both maps are cleared
 * when the server stops.
 */
package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class WalkingWaterCost {
	// sprinting uses a scaled-down vanilla sprint rate, walking a fifth of that
	private static final float SCALE = 0.3f;
	private static final float SPRINT_EXHAUSTION_PER_BLOCK = 0.1f * SCALE;
	/**
	 * The sprint rate is 0.1 * 0.3 = 0.03 per block and the walk rate is 0.006 per block. One
	 * water point therefore costs about 667 blocks of walking or about 133 blocks of sprinting.
	 */
	private static final float WALK_EXHAUSTION_PER_BLOCK = SPRINT_EXHAUSTION_PER_BLOCK / 5f;
	private static final float EXHAUSTION_PER_WATER_POINT = 4f;

	// Position deltas above this within one tick are treated as
	// teleportation (Warped Sword, Ender Pearl, vehicles, ...)
	private static final double MAX_STEP_PER_TICK = 2.0;

	private static final Map<UUID, Vec3> LAST_POSITIONS = new HashMap<>();
	private static final Map<UUID, Float> ACCUMULATED_EXHAUSTION = new HashMap<>();

	private WalkingWaterCost() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(WalkingWaterCost::tick);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			LAST_POSITIONS.clear();
			ACCUMULATED_EXHAUSTION.clear();
		});
	}

	private static void tick(MinecraftServer server) {
		for (final ServerPlayer player : server.getPlayerList().getPlayers()) {
			final Vec3 currentPos = player.position();
			// The current position is stored before the eligibility check, so ticks spent flying,
			// riding or swimming still move the baseline and are never charged later. A player's
			// first tick has no previous entry and is skipped.
			final Vec3 lastPos = LAST_POSITIONS.put(player.getUUID(), currentPos);

			if (lastPos == null || !shouldChargeExhaustion(player)) {
				continue;
			}

			final double dx = currentPos.x - lastPos.x;
			final double dz = currentPos.z - lastPos.z;
			// Only x and z count, so climbing or falling adds nothing.
			final double distance = Math.sqrt(dx * dx + dz * dz);

			if (distance <= 0.0 || distance > MAX_STEP_PER_TICK) {
				continue;
			}

			float rate = player.isSprinting() ? SPRINT_EXHAUSTION_PER_BLOCK : WALK_EXHAUSTION_PER_BLOCK;

			// The first charge creates the entry, and later charges add to it.
			final float accumulated = ACCUMULATED_EXHAUSTION.merge(
				player.getUUID(),
				(float) distance * rate,
				Float::sum
			);

			// Only the 4 points are subtracted, so the remainder carries over. For example, 4.03
			// is stored as 0.03. One tick adds at most 2.0 * 0.03 = 0.06, so a single point per
			// tick is enough.
			if (accumulated >= EXHAUSTION_PER_WATER_POINT) {
				ACCUMULATED_EXHAUSTION.put(player.getUUID(), accumulated - EXHAUSTION_PER_WATER_POINT);
				HomeostaticWaterAccess.decreaseWaterLevel(player, 1);
			}
		}

		LAST_POSITIONS.keySet().removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
		ACCUMULATED_EXHAUSTION.keySet().removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
	}

	private static boolean shouldChargeExhaustion(ServerPlayer player) {
		if (!player.isAlive()) {
			return false;
		}

		// Players whose abilities mark them invulnerable are exempt here, although the hunger cost
		// has no such check.
		if (player.isSpectator() || player.getAbilities().invulnerable || player.getAbilities().flying) {
			return false;
		}

		if (player.isPassenger() || player.isSwimming()) {
			return false;
		}

		return player.onGround();
	}
}
