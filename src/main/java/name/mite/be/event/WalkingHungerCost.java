package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class WalkingHungerCost {
	// Vanilla sprinting costs 0.1 exhaustion per block; walking outdoors
	// costs a fifth of that for regular players.
	private static final float EXHAUSTION_PER_BLOCK = 0.02f;

	// Position deltas above this within one tick are treated as
	// teleportation (Warped Sword, Ender Pearl, vehicles, ...) rather
	// than walking.
	private static final double MAX_STEP_PER_TICK = 2.0;

	private static final Map<UUID, Vec3> LAST_POSITIONS = new HashMap<>();

	private WalkingHungerCost() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(WalkingHungerCost::tick);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> LAST_POSITIONS.clear());
	}

	private static void tick(MinecraftServer server) {
		for (final ServerPlayer player : server.getPlayerList().getPlayers()) {
			final Vec3 currentPos = player.position();
			// put returns the previous position and stores this tick's, so a player's first tick
			// online charges nothing. The position is stored even on ticks that are not charged,
			// so the next delta starts here.
			final Vec3 lastPos = LAST_POSITIONS.put(player.getUUID(), currentPos);

			if (lastPos == null || !shouldChargeExhaustion(player)) {
				continue;
			}

			final double dx = currentPos.x - lastPos.x;
			final double dz = currentPos.z - lastPos.z;
			// Only horizontal movement counts, so falling or climbing costs nothing. For example,
			// 0.2 blocks in one tick costs 0.2 × 0.02 = 0.004 exhaustion.
			final double distance = Math.sqrt(dx * dx + dz * dz);

			if (distance <= 0.0 || distance > MAX_STEP_PER_TICK) {
				continue;
			}

			player.causeFoodExhaustion((float) distance * EXHAUSTION_PER_BLOCK);
		}

		// Drops players who left, so a rejoin starts without a stale position.
		LAST_POSITIONS.keySet().removeIf(uuid -> server.getPlayerList().getPlayer(uuid) == null);
	}

	private static boolean shouldChargeExhaustion(ServerPlayer player) {
		if (!player.isAlive() || player.isSprinting()) {
			return false; // vanilla sprint tick already charges 0.1/block
		}

		if (player.isSpectator() || player.getAbilities().flying) {
			return false;
		}

		if (player.isPassenger() || player.isSwimming()) {
			return false;
		}

		// Ticks spent in the air, such as mid-jump, are not charged.
		return player.onGround();
	}
}
