package name.mite.be.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Phase Spider: a cave spider that hunts players and teleports away from the first
 * few player attacks. Damage from other sources lands normally.
 */
public class PhaseSpiderEntity extends CaveSpider {
    /** Players within this range are always hunted, even through a wall. */
    private static final double ALWAYS_AWARE_RANGE = 32.0;
    /** Players in line of sight are hunted out to this range. */
    private static final double SIGHT_RANGE = 48.0;
    /** How often the spider re-acquires its target. */
    private static final int TARGET_CHECK_INTERVAL = 100;
    /** How often the spider may teleport toward its target. */
    private static final int CHASE_TELEPORT_INTERVAL = 40;
    /** No chase teleport when the target is this close. */
    private static final double CHASE_TELEPORT_MIN_DISTANCE = 4.0;
    /** How far around the target a chase teleport may land. */
    private static final double CHASE_TELEPORT_SPREAD = 6.0;
    /** Each dodged player attack teleports up to this far. */
    private static final double DODGE_TELEPORT_RANGE = 8.0;
    /** Dodges allowed before player attacks start landing. */
    private static final int DODGES_BEFORE_HITTABLE = 3;

    /**
     * Saved with the entity, so reloading does not restore used dodges.
     */
    private int dodges;

    public PhaseSpiderEntity(EntityType<? extends CaveSpider> type, Level world) {
        super(type, world);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        /* Player-caused damage makes the spider teleport away instead of landing, until
         * it has dodged enough times; a failed teleport lets the hit through. */
        if (dodges < DODGES_BEFORE_HITTABLE
                && source.getEntity() instanceof Player
                && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)
                && teleportAround(getX(), getY(), getZ(), DODGE_TELEPORT_RANGE)) {
            dodges++;
            // False: the hit did no damage.
            return false;
        }
        return super.hurtServer(level, source, amount);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);

        if (tickCount % TARGET_CHECK_INTERVAL == 0) {
            acquireTarget(level);
        }

        /* Teleport near the target when it is within awareness range but not too close,
         * and either out of sight or no path is being followed. */
        LivingEntity target = getTarget();
        // Squared distances: the chase needs 16 < d² ≤ 1024, i.e. more than 4 and at most 32
        // blocks away.
        if (target != null && target.isAlive() && tickCount % CHASE_TELEPORT_INTERVAL == 0) {
            double distanceSqr = distanceToSqr(target);
            if (distanceSqr <= ALWAYS_AWARE_RANGE * ALWAYS_AWARE_RANGE
                    && distanceSqr > CHASE_TELEPORT_MIN_DISTANCE * CHASE_TELEPORT_MIN_DISTANCE
                    && (!hasLineOfSight(target) || getNavigation().isDone())) {
                teleportAround(target.getX(), target.getY(), target.getZ(), CHASE_TELEPORT_SPREAD);
            }
        }
    }

    /** Always hunt players in range; only spot ones in line of sight past that. */
    private void acquireTarget(ServerLevel level) {
        LivingEntity current = getTarget();
        // A live target is kept; a new one is searched for only when there is none.
        if (current != null && current.isAlive()) {
            return;
        }
        // Within 32 blocks no line of sight is needed; from 32 to 48 blocks it is. Creative and
        // spectator players are never picked.
        Player near = level.getNearestPlayer(getX(), getY(), getZ(), ALWAYS_AWARE_RANGE,
                EntitySelector.NO_CREATIVE_OR_SPECTATOR);
        if (near != null) {
            setTarget(near);
            return;
        }
        Player seen = level.getNearestPlayer(getX(), getY(), getZ(), SIGHT_RANGE,
                entity -> EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(entity) && hasLineOfSight(entity));
        if (seen != null) {
            setTarget(seen);
        }
    }

    /**
     * Teleports to a random spot near the given point, shared by dodging attacks and
     * chasing the target.
     */
    private boolean teleportAround(double centerX, double centerY, double centerZ, double range) {
        // Up to 16 tries; randomTeleport rejects spots it cannot land on, and false comes back if
        // all fail.
        for (int attempt = 0; attempt < 16; attempt++) {
            double x = centerX + (getRandom().nextDouble() - 0.5) * 2.0 * range;
            // Whole-block vertical offset: range 8 gives -8..+8 and range 6 gives -6..+6.
            double y = centerY + getRandom().nextInt((int) range * 2 + 1) - range;
            double z = centerZ + (getRandom().nextDouble() - 0.5) * 2.0 * range;
            // The old position is kept so the sound plays both where the spider left and where it
            // arrives.
            double fromX = getX();
            double fromY = getY();
            double fromZ = getZ();
            if (randomTeleport(x, y, z, true)) {
                level().playSound(null, fromX, fromY, fromZ, SoundEvents.ENDERMAN_TELEPORT,
                        getSoundSource(), 1.0F, 1.4F);
                playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.4F);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("MiteDodges", dodges);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing key reads as 0, so the spider has all its dodges.
        dodges = input.getIntOr("MiteDodges", 0);
    }
}
