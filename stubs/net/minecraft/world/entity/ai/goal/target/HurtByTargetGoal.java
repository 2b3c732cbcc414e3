// Stand-in for Minecraft, written from this mod's calls: the mob targets whoever last hurt it.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (mob.getLastHurtByMobTimestamp() == timestamp || attacker == null) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) {
                return false;
            }
        }
        return canAttack(attacker);
    }

    @Override
    public void start() {
        targetMob = mob.getLastHurtByMob();
        mob.setTarget(targetMob);
        timestamp = mob.getLastHurtByMobTimestamp();
        if (alertSameType) {
            alertOthers();
        }
    }

    /** Mobs of the same kind nearby (but of the classes given) take up the attacker too. */
    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    /** Every mob of this mob's class within its follow range (10 blocks up and down) with no target is alerted. */
    protected void alertOthers() {
        double range = getFollowDistance();
        AABB box = mob.getBoundingBox().inflate(range, 10.0, range);
        for (Mob other : ((ServerLevel) mob.level()).getEntitiesOfClass(mob.getClass(), box)) {
            // Minecraft also skips mobs allied to the attacker and tamed mobs with another owner;
            // this stub does not.
            if (other != mob && other.getTarget() == null && !ignoresAlert(other)) {
                alertOther(other, mob.getLastHurtByMob());
            }
        }
    }

    private boolean ignoresAlert(Mob other) {
        for (Class<?> ignored : toIgnoreAlert) {
            if (ignored == other.getClass()) {
                return true;
            }
        }
        return false;
    }

    protected void alertOther(Mob other, LivingEntity hurtByMob) {
        other.setTarget(hurtByMob);
    }
}
