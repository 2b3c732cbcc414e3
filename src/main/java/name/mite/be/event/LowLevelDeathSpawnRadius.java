package name.mite.be.event;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.gamerules.GameRules;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * When a lone player dies and {@link DeathXpPenalty#resetsOnDeath} applies, their respawn
 * point is cleared and their next respawn is moved to a random spot between
 * {@link #MIN_RELOCATION} and {@link #EXPANDED_RADIUS} blocks from the spawn they would
 * otherwise get.
 *
 * Also keeps the respawn radius gamerule at {@link #SMALL_RADIUS} while at most one
 * player is online, and at {@link #MULTIPLAYER_RADIUS} otherwise.
 */
public final class LowLevelDeathSpawnRadius {
	private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/low-level-death-spawn-radius");
	/**
	 * This class never compares levels itself and only reports this value in the log.
	 */
	private static final int LEVEL_THRESHOLD = 5;
	private static final int SMALL_RADIUS = 10;
	private static final int EXPANDED_RADIUS = 2_000;
	/**
	 * 10 * 20 = 200 blocks, so a relocation always lands well outside the small respawn radius.
	 */
	private static final int MIN_RELOCATION = SMALL_RADIUS * 20;
	private static final Set<UUID> PENDING_RELOCATION = new HashSet<>();
	private static final int MULTIPLAYER_RADIUS = 100;

	private LowLevelDeathSpawnRadius() {
	}

	public static void initialize() {
		ServerLivingEntityEvents.AFTER_DEATH.register(LowLevelDeathSpawnRadius::onDeath);
		ServerTickEvents.END_SERVER_TICK.register(LowLevelDeathSpawnRadius::tick);
	}

	private static void tick(MinecraftServer server) {
		List<ServerPlayer> players = server.getPlayerList().getPlayers();
		// Two or more players online use the wider radius. Zero or one player uses the small one.
		// This runs every server tick.
		if (players.size() > 1) {
			GameRuleUtil.setIfDifferent(server, GameRules.RESPAWN_RADIUS, MULTIPLAYER_RADIUS);
		} else {
			GameRuleUtil.setIfDifferent(server, GameRules.RESPAWN_RADIUS, SMALL_RADIUS);
		}
	}

	private static void onDeath(LivingEntity entity, DamageSource damageSource) {
		if (!(entity instanceof ServerPlayer player) || !DeathXpPenalty.resetsOnDeath(player)) {
			return;
		}
		// Relocation only applies while the player is alone on the server.
		MinecraftServer server = player.level().getServer();
		// With no server, or another player online at the moment of death, nothing is flagged or
		// cleared.
		if (server == null || server.getPlayerList().getPlayers().size() > 1) {
			return;
		}

		PENDING_RELOCATION.add(player.getUUID());
		// Clearing the respawn point makes the next respawn ignore any bed or anchor before
		// relocateIfPending offsets it.
		player.setRespawnPosition(null, false);
		LOGGER.info(
			"mite-be-2: {} died below {} levels ({}) - respawning at a new random spot up to {} blocks from world spawn and cleared their respawn point",
			player.getGameProfile().name(),
			LEVEL_THRESHOLD,
			player.experienceLevel,
			EXPANDED_RADIUS
		);
	}

	/**
	 * Replaces {@code spawn} with a random location if a relocation is pending for
	 * {@code player}. One-shot - the pending flag is consumed on the first call, later
	 * calls return {@code spawn} unchanged.
	 */
	public static BlockPos relocateIfPending(ServerPlayer player, BlockPos spawn) {
		// remove() both tests and consumes the flag, so only the first respawn after the death is
		// moved.
		if (!PENDING_RELOCATION.remove(player.getUUID())) {
			return spawn;
		}
		RandomSource random = player.getRandom();
		double angle = random.nextDouble() * Math.PI * 2.0;
		double minDistance = (double) MIN_RELOCATION * MIN_RELOCATION;
		double maxDistance = (double) EXPANDED_RADIUS * EXPANDED_RADIUS;
		// Squaring before the random pick spreads spots evenly over the ring's area. A plain
		// random distance would crowd them near the inner edge. Example: u=0 gives 200 blocks, u=1
		// gives 2000, and u=0.5 gives sqrt((40,000+4,000,000)/2) ≈ 1421.
		double distance = Math.sqrt(minDistance + random.nextDouble() * (maxDistance - minDistance));
		// Only X and Z move. Y is kept from the original spawn, and Mth.floor rounds toward
		// negative infinity on both axes.
		return new BlockPos(
			spawn.getX() + Mth.floor(Math.cos(angle) * distance),
			spawn.getY(),
			spawn.getZ() + Mth.floor(Math.sin(angle) * distance)
		);
	}
}
