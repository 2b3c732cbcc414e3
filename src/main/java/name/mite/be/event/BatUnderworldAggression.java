/*
 * Makes bats in the Deep Underworld dimension chase and bite players. Loading a bat there adds a
 * player-targeting goal. huntTarget then steers a bat toward its player target or, once it is
 * within ATTACK_RANGE, attacks through tryAttack, which enforces a per-bat cooldown kept in
 * NEXT_ATTACK_TICK. Players carrying a bat talisman are never picked as targets and are dropped if
 * they are already targeted.
 */
package name.mite.be.event;

import java.util.Map;
import java.util.WeakHashMap;

import name.mite.be.mixin.MobGoalAccessor;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Makes bats in the Deep Underworld dimension aggressively hunt Players.
 */
public final class BatUnderworldAggression {
	private static final ResourceKey<Level> DEEP_UNDERWORLD = ResourceKey.create(
			Registries.DIMENSION,
			Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld"));
	private static final double ATTACK_RANGE = 1.5;
	private static final float ATTACK_DAMAGE = 1.0F;
	private static final int ATTACK_COOLDOWN_TICKS = 20;
	/**
	 * Server tick at which each bat may next attack; unloading a bat removes its entry.
	 */
	private static final Map<Bat, Long> NEXT_ATTACK_TICK = new WeakHashMap<>();

	private BatUnderworldAggression() {
	}

	public static void initialize() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity instanceof Bat bat && isDeepUnderworld(level)) {
				addHuntingGoal(bat);
			}
		});
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			if (entity instanceof Bat bat) {
				NEXT_ATTACK_TICK.remove(bat);
			}
		});
	}

	private static void addHuntingGoal(Bat bat) {
		MobGoalAccessor accessor = (MobGoalAccessor) bat;
		GoalSelector targetSelector = accessor.mitebe2$getTargetSelector();
		// Skip bats that already have a nearest-target goal.
		boolean alreadyHasGoal = targetSelector.getAvailableGoals().stream()
				.anyMatch(wrapped -> wrapped.getGoal() instanceof NearestAttackableTargetGoal);
		if (!alreadyHasGoal) {
			targetSelector.addGoal(0, new NearestAttackableTargetGoal(
					bat,
					Player.class,
					true,
					(target, level) -> !(target instanceof Player player) || !Talismans.has(player, TalismanType.BAT)));
		}
	}

	/**
	 * Returns true when this call handled the bat's movement or attack, and false when the bat is
	 * outside the Deep Underworld or has no living, non-spectator, non-creative player target.
	 */
	public static boolean huntTarget(Bat bat, ServerLevel level) {
		if (!isDeepUnderworld(level)) {
			return false;
		}

		LivingEntity target = bat.getTarget();
		if (!(target instanceof Player player) || !player.isAlive() || player.isSpectator() || player.isCreative()) {
			return false;
		}
		if (Talismans.has(player, TalismanType.BAT)) {
			bat.setTarget(null);
			return false;
		}

		// Aims at the player's eye height, so the bat closes in on the head rather than the feet.
		Vec3 to = new Vec3(
				player.getX() - bat.getX(),
				player.getEyeY() - bat.getY(),
				player.getZ() - bat.getZ());
		if (to.length() <= ATTACK_RANGE) {
			tryAttack(bat, player, level);
			return true;
		}

		Vec3 movement = bat.getDeltaMovement();
		// Each axis eases 10% toward a fixed speed in the target's direction: 0.5 horizontally and
		// 0.7 vertically, whatever the distance. For example, an x velocity of 0 with the player
		// to the east becomes 0.05, then 0.095 on the next call.
		Vec3 newMovement = movement.add(
				(Math.signum(to.x) * 0.5 - movement.x) * 0.10,
				(Math.signum(to.y) * 0.7 - movement.y) * 0.10,
				(Math.signum(to.z) * 0.5 - movement.z) * 0.10);
		bat.setDeltaMovement(newMovement);
		// atan2 gives the heading from the +x axis, and subtracting 90 degrees converts it to yaw;
		// adding the wrapped difference turns the bat to face its new motion.
		float yRotGoal = (float) (Mth.atan2(newMovement.z, newMovement.x) * (180.0 / Math.PI)) - 90.0f;
		float rotDiff = Mth.wrapDegrees(yRotGoal - bat.getYRot());
		bat.setYRot(bat.getYRot() + rotDiff);
		return true;
	}

	private static void tryAttack(Bat bat, Player player, ServerLevel level) {
		// With a 20-tick cooldown, an attack at server tick 100 blocks further attacks until tick
		// 120.
		long currentTick = level.getServer().getTickCount();
		Long nextAllowed = NEXT_ATTACK_TICK.get(bat);
		if (nextAllowed != null && currentTick < nextAllowed) {
			return;
		}
		player.hurtServer(level, bat.damageSources().mobAttack(bat), ATTACK_DAMAGE);
		NEXT_ATTACK_TICK.put(bat, currentTick + ATTACK_COOLDOWN_TICKS);
	}

	private static boolean isDeepUnderworld(Level level) {
		return level.dimension().equals(DEEP_UNDERWORLD);
	}

}
