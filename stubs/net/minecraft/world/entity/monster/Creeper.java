// Stand-in for Minecraft, written from this mod's calls: the creeper hunts players in sight; within three blocks it
// swells, and after 30 ticks of swelling it explodes (twice as strong when powered) and is gone.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's creeper, this one cannot be lit with flint and steel.
 */
public class Creeper extends Monster {
    private int swell;
    private int swellDir = -1;
    /**
     * These are final and never saved here, whereas Minecraft stores the fuse length, explosion
     * radius and powered state with the creeper.
     */
    private final int maxSwell = 30;
    private final int explosionRadius = 3;
    private static EntityDataAccessor<Boolean> DATA_IS_POWERED = new EntityDataAccessor<>(16);

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    /**
     * Minecraft also gives the creeper goals to flee cats and ocelots, which this stub lacks.
     */
    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(2, new SwellGoal());
        goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, false));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(2, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    public boolean isPowered() {
        return Boolean.TRUE.equals(getEntityData().get(DATA_IS_POWERED));
    }

    public void setPowered(boolean powered) {
        getEntityData().set(DATA_IS_POWERED, powered);
    }

    public int getSwellDir() {
        return swellDir;
    }

    public void setSwellDir(int swellDir) {
        this.swellDir = swellDir;
    }

    @Override
    public void tick() {
        if (isAlive()) {
            if (swellDir > 0 && swell == 0) {
                playSound(SoundEvents.CREEPER_PRIMED, 1.0F, 0.5F);
            }
            swell = Math.max(swell + swellDir, 0);
            if (swell >= maxSwell) {
                swell = maxSwell;
                explodeCreeper();
            }
        }
        super.tick();
    }

    private void explodeCreeper() {
        if (level() instanceof ServerLevel level) {
            float multiplier = isPowered() ? 2.0F : 1.0F;
            dead = true;
            level.explode(this, getX(), getY(), getZ(), explosionRadius * multiplier, Level.ExplosionInteraction.MOB);
            spawnLingeringCloud();
            discard();
        }
    }

    /** A creeper under effects leaves a cloud of them where it exploded. */
    private void spawnLingeringCloud() {
        if (!getActiveEffects().isEmpty() && level() instanceof ServerLevel level) {
            // Minecraft also gives the cloud a 10-tick wait and shrinks it over its duration; this
            // stub sets only the radius and duration.
            AreaEffectCloud cloud = new AreaEffectCloud(level, getX(), getY(), getZ());
            cloud.setRadius(2.5F);
            cloud.setDuration(300);
            getActiveEffects().forEach(effect -> cloud.addEffect(new MobEffectInstance(effect)));
            level.addFreshEntity(cloud);
        }
    }

    /** Swells while its target is within three blocks and in sight (seven blocks once swelling). */
    class SwellGoal extends Goal {
        SwellGoal() {
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = getTarget();
            return swellDir > 0 || target != null && distanceToSqr(target) < 9.0;
        }

        @Override
        public void start() {
            getNavigation().stop();
        }

        @Override
        public void stop() {
            swellDir = -1;
        }

        @Override
        public void tick() {
            LivingEntity target = getTarget();
            if (target == null || distanceToSqr(target) > 49.0 || !hasLineOfSight(target)) {
                swellDir = -1;
            } else {
                swellDir = 1;
            }
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return true;
    }

    @Override
    public void setTarget(LivingEntity target) {
        // Minecraft's creeper never takes a goat as its target; this one passes any target
        // through.
        super.setTarget(target);
    }
}
