package name.mite.be.event;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Extends hostile mobs' follow range at night and during blood moons, and periodically
 * assigns nearby overworld players above {@link #Y_CUTOFF} as their target.
 */
public final class BloodMoonAggro {
	/** How often the ring re-scans every player's surroundings for hostiles to retarget. */
	private static final int SCAN_PERIOD_TICKS = 10;
	/** Each mob is considered for retargeting once every this many scans, staggered by entity id. */
	private static final int TARGET_PHASES = 20;
	/**
	 * Scan radii below follow range are clamped later: at night or in a blood moon the wanted
	 * follow range is min(64 + 8, 50) = 50.
	 */
	public static final double BASE_RADIUS_BLOCKS = 32.0;
	public static final double NIGHT_RADIUS_BLOCKS = 64.0;
	public static final double BLOOD_MOON_RADIUS_BLOCKS = 64.0;
	public static final double Y_CUTOFF = 55.0;
	private static final Identifier FOLLOW_RANGE_MODIFIER_ID = MiteBe2.id("aggro_follow_range");
	private static final double FOLLOW_RANGE_MARGIN = 8.0;
	private static final double MAX_FOLLOW_RANGE = 50.0;
	private static final double FOLLOW_RANGE_TOLERANCE = 0.5;
	/**
	 * Weak keys so unloaded or removed mobs do not stay referenced. Every mob here carries the
	 * follow-range modifier until releaseBoostsExcept removes it.
	 */
	private static final Set<Mob> BOOSTED_MOBS = Collections.newSetFromMap(new WeakHashMap<>());
	/**
	 * Starts at 0, so the first enabled tick decrements to -1 and scans at once.
	 */
	private static int ticksUntilScan = 0;
	private static int scanPhase = 0;
	/** Vanilla time-of-day boundaries: night begins at 13000 and ends at 23000. */
	private static final long NIGHT_START_TICK = 13000L;
	private static final long NIGHT_END_TICK = 23000L;

	private BloodMoonAggro() {}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(BloodMoonAggro::tick);
	}

	/** The scan radius: widest during a blood moon or at night, the base radius otherwise. */
	public static double currentRadiusBlocks(long overworldClockTime) {
		if (BloodMoonMobs.isBloodMoon(overworldClockTime)) {
			return BLOOD_MOON_RADIUS_BLOCKS;
		}
		return isNight(overworldClockTime) ? NIGHT_RADIUS_BLOCKS : BASE_RADIUS_BLOCKS;
	}

	public static boolean isNight(long overworldClockTime) {
		// floorMod keeps the time of day non-negative even for a negative clock.
		long timeOfDay = Math.floorMod(overworldClockTime, PersonalClock.DAY_LENGTH_TICKS);
		return timeOfDay >= NIGHT_START_TICK && timeOfDay < NIGHT_END_TICK;
	}

	private static void tick(MinecraftServer server) {
		if (!BloodMoonAggroConfig.isEnabled()) {
			// The emptiness check skips the copy in releaseBoostsExcept on every disabled tick.
			// Once the boosts are stripped, later ticks do nothing.
			if (!BOOSTED_MOBS.isEmpty()) {
				releaseBoostsExcept(Set.of());
			}
			return;
		}
		ServerLevel overworld = server.overworld();
		if (--ticksUntilScan > 0) {
			return;
		}
		ticksUntilScan = SCAN_PERIOD_TICKS;
		// With 20 phases and a scan every 10 ticks, a mob in range is considered for retargeting
		// once every 200 ticks.
		scanPhase = (scanPhase + 1) % TARGET_PHASES;
		double radiusBlocks = currentRadiusBlocks(overworld.getOverworldClockTime());
		// When false (daytime), no mob is boosted, so the release at the end strips every existing
		// boost.
		boolean extendedRange = radiusBlocks > BASE_RADIUS_BLOCKS;
		// Mobs boosted during this scan, compared by identity.
		Set<Mob> boostedThisScan = Collections.newSetFromMap(new IdentityHashMap<>());
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			if (player.level().dimension() != Level.OVERWORLD || player.isCreative() || player.isSpectator()) {
				continue;
			}
			// Players at or below the cutoff are treated as underground and skipped.
			if (player.getY() <= Y_CUTOFF) {
				continue;
			}
			// Vertical reach is a fixed 24 blocks whatever the radius.
			AABB box = player.getBoundingBox().inflate(radiusBlocks, 24.0, radiusBlocks);
			List<Entity> nearbyHostiles = overworld.getEntities((Entity) null, box, BloodMoonAggro::isHostileMob);
			for (Entity entity : nearbyHostiles) {
				Mob mob = (Mob) entity;
				if (extendedRange && boostFollowRange(mob, Math.min(radiusBlocks + FOLLOW_RANGE_MARGIN, MAX_FOLLOW_RANGE))) {
					boostedThisScan.add(mob);
				}
				// Only mobs whose id falls into the current phase are retargeted this scan.
				if (mob.getTarget() == player || Math.floorMod(mob.getId(), TARGET_PHASES) != scanPhase) {
					continue;
				}
				if (VerticalAggroLimit.isOutOfReach(mob, player)) {
					continue;
				}
				// 2500 is 50 squared, so targeting stops at 50 blocks even though the box reaches
				// 64 blocks sideways.
				if (mob.distanceToSqr(player) <= 2500.0) {
					mob.setTarget(player);
				}
			}
		}
		// Mobs boosted in earlier scans but not this one (out of range, daytime, player gone) lose
		// the modifier here.
		releaseBoostsExcept(boostedThisScan);
	}

	/**
	 * Raises {@code mob}'s follow range to {@code wantedRange} with a transient modifier.
	 *
	 * {@return {@code true} if this mob now has the needed follow range, possibly newly added
	 * or possibly already present from a previous scan}
	 */
	private static boolean boostFollowRange(Mob mob, double wantedRange) {
		AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
		if (followRange == null) {
			return false;
		}
		AttributeModifier existing = followRange.getModifier(FOLLOW_RANGE_MODIFIER_ID);
		// Within tolerance the modifier is kept, avoiding a remove and re-add every scan.
		if (
			existing != null && Math.abs(followRange.getValue() - wantedRange) < FOLLOW_RANGE_TOLERANCE
		) {
			BOOSTED_MOBS.add(mob);
			return true;
		}
		if (existing != null) {
			// Removed first so the value below is measured without this mod's own boost.
			followRange.removeModifier(FOLLOW_RANGE_MODIFIER_ID);
		}
		double unboosted = followRange.getValue();
		if (unboosted >= wantedRange) {
			return false;
		}
		double base = followRange.getBaseValue();
		// Converts the target into a pre-multiplier addition, assuming the current value is the
		// base times a multiplier. Example: base 16, unboosted 24 (x1.5), wanted 50 gives (50 -
		// 24) * 16 / 24 = 17.33, and (16 + 17.33) * 1.5 = 50.
		double needed = (
			unboosted > 0.0 && base > 0.0 ? (wantedRange - unboosted) * base / unboosted : (wantedRange - unboosted)
		);
		followRange.addTransientModifier(
			new AttributeModifier(FOLLOW_RANGE_MODIFIER_ID, needed, AttributeModifier.Operation.ADD_VALUE)
		);
		BOOSTED_MOBS.add(mob);
		return true;
	}

	private static void releaseBoostsExcept(Set<Mob> keep) {
		// Iterates over a copy because entries are removed inside the loop.
		for (Mob mob : List.copyOf(BOOSTED_MOBS)) {
			if (keep.contains(mob)) {
				continue;
			}
			AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
			if (followRange != null) {
				followRange.removeModifier(FOLLOW_RANGE_MODIFIER_ID);
			}
			BOOSTED_MOBS.remove(mob);
		}
	}

	private static boolean isHostileMob(Entity entity) {
		return entity instanceof Mob mob &&
		mob.isAlive() &&
		mob.getType().getCategory() == MobCategory.MONSTER &&
		!isExempt(mob);
	}

	/** Endermen and witches are always exempt; spiders only while it's bright outside. */
	public static boolean isExempt(Mob mob) {
		if (mob.getType() == EntityTypes.ENDERMAN || mob.getType() == EntityTypes.WITCH) {
			return true;
		}
		if (mob.getType() == EntityTypes.SPIDER) {
			return mob.level().isBrightOutside();
		}
		return false;
	}
}
