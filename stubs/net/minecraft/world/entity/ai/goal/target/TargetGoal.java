// Stand-in for Minecraft, written from this mod's calls: a goal that picks the mob's target and keeps it while the
// target lives, stays within follow range and (when sight is required) can be seen.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.Goal.Flag;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    /** Whether {@code target} may be attacked: alive, not this mob, not a creative or spectating player. */
    protected boolean canAttack(LivingEntity target) {
        return target != null && target != mob && target.isAlive()
                && !(target instanceof Player player && (player.isCreative() || player.isSpectator()));
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            target = targetMob;
        }
        if (!canAttack(target)) {
            return false;
        }
        double range = getFollowDistance();
        // Minecraft tolerates losing sight for a while; this stub drops the target at once.
        return mob.distanceToSqr(target) <= range * range && (!mustSee || mob.getSensing().hasLineOfSight(target));
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }
}
