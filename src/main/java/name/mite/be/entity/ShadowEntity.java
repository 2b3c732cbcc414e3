package name.mite.be.entity;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * An invulnerable, silent Zombie variant that only floats and looks at
 * players.
 *
 * <p>
 * When a player keeps looking at it for five seconds, or once it has existed
 * for two minutes, it vanishes in a puff of smoke and every player nearby is
 * put on the shadow cooldown.
 * </p>
 */
public class ShadowEntity extends MiteZombie {

	/** Watched duration before the shadow disperses (5 s). */
	private static final int VANISH_AFTER_WATCHED_TICKS = 20 * 5;
	/** Maximum lifetime before it disperses on its own (2 min). */
	private static final int MAX_LIFETIME_TICKS = 20 * 5 * 24;
	/** Distance within which a player can watch it. */
	private static final double WATCH_RANGE = 48.0;
	/**
	 * Gaze is tested every third tick, and each positive check adds 3 to watchedTicks. So 34
	 * checks in a row (102 ticks) make it vanish.
	 */
	private static final int WATCH_CHECK_INTERVAL = 3;

	/** Length of the cooldown set on nearby players (15 min of ticks). */
	private static final long COOLDOWN_TICKS = 18000L;
	/** Radius within which players get the cooldown (4 chunks). */
	private static final double COOLDOWN_RADIUS = 64.0;

	/** Accumulated ticks spent being watched by someone. */
	private int watchedTicks;

	public ShadowEntity(EntityType<? extends Zombie> entityType, Level level) {
		super(entityType, level);
		// Cannot be hurt and makes no sound.
		this.setInvulnerable(true);
		this.setSilent(true);
	}

	/**
	 * Overrides without calling super, so only these three goals are added here: float, look at
	 * players within 48 blocks, and look around. There is no movement or attack goal.
	 */
	@Override
	protected void registerGoals() {
		goalSelector.addGoal(0, new FloatGoal(this));
		goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, (float) WATCH_RANGE, 1.0F));
		goalSelector.addGoal(2, new RandomLookAroundGoal(this));
	}

	@Override
	public void tick() {
		super.tick();
		// Server only. Once dead or discarded it does nothing further, so vanish runs once.
		if (!(this.level() instanceof ServerLevel serverLevel) || !this.isAlive()) {
			return;
		}

		// Checked before the throttle, so the lifetime limit fires on the first tick past 2400
		// regardless of the 3-tick cadence.
		if (this.tickCount > MAX_LIFETIME_TICKS) {
			vanish(serverLevel);
			return;
		}

		// Gaze check, throttled. Any non-spectator player looking at it counts;
		// the count resets as soon as nobody is watching.
		if (this.tickCount % WATCH_CHECK_INTERVAL != 0) {
			return;
		}

		boolean watched = false;
		for (var p : serverLevel.players()) {
			if (!p.isSpectator() && this.isWatchedBy(p)) {
				watched = true;
				break;
			}
		}
		// A single check with nobody watching resets the count, so the five seconds must be
		// continuous.
		this.watchedTicks = watched ? this.watchedTicks + WATCH_CHECK_INTERVAL : 0;
		if (this.watchedTicks >= VANISH_AFTER_WATCHED_TICKS) {
			vanish(serverLevel);
		}
	}

	/** True when {@code player} is looking straight at this shadow with line of sight. */
	private boolean isWatchedBy(Player player) {
		// The squared compare avoids a sqrt. Players beyond 48 blocks never reach the angle test.
		if (player.distanceToSqr(this) > WATCH_RANGE * WATCH_RANGE) {
			return false;
		}
		Vec3 look = player.getViewVector(1.0F).normalize();
		Vec3 toShadow = new Vec3(
				this.getX() - player.getX(),
				this.getEyeY() - player.getEyeY(),
				this.getZ() - player.getZ());
		double distance = toShadow.length();
		// Eyes at nearly the same point count as watched, which also avoids normalizing a zero
		// vector.
		if (distance < 1.0E-4) {
			return true;
		}
		double dot = look.dot(toShadow.normalize());
		// the allowed angle shrinks with distance
		double threshold = 1.0 - 0.025 / distance;
		// At 1 block the threshold is 0.975 (about 12.8°), at 10 blocks 0.9975 (about 4°), at 48
		// blocks about 0.9995 (about 1.9°). The line-of-sight raycast only runs once the angle
		// test passes.
		return dot > threshold && player.hasLineOfSight(this);
	}

	/**
	 * Dissipates in a puff of smoke, setting the shadow cooldown on every
	 * player within {@link #COOLDOWN_RADIUS}.
	 */
	private void vanish(ServerLevel level) {
		// An absolute game time, 18000 ticks from now.
		long until = level.getGameTime() + COOLDOWN_TICKS;
		var box = this.getBoundingBox().inflate(COOLDOWN_RADIUS);
		// The box is a cube reaching 64 blocks past the hitbox on each axis, and players in it are
		// not filtered by game mode.
		for (var p : level.getEntitiesOfClass(Player.class, box)) {
			p.setAttached(ModAttachments.SHADOW_COOLDOWN_UNTIL, until);
		}
		level.sendParticles(ParticleTypes.LARGE_SMOKE,
				this.getX(), this.getY() + 1.0, this.getZ(), 20, 0.3, 0.6, 0.3, 0.01);
		// Discarded rather than killed, so no death handling or drops run.
		this.discard();
	}

	// Never burns in daylight.
	@Override
	protected boolean isSunSensitive() {
		return false;
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public boolean isSilent() {
		return true;
	}

	// Makes no sounds.
	@Override
	public void playAmbientSound() {
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	// Immune to all effects.
	@Override
	public boolean canBeAffected(MobEffectInstance effect) {
		return false;
	}
}
