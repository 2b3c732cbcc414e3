// Stand-in for Minecraft, written from this mod's calls: about every tenth tick the mob looks for the nearest
// attackable entity of a class within its follow range (in sight when asked) and makes it its target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private static final int RANDOM_INTERVAL = 10;
    protected final Class<T> targetType;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(RANDOM_INTERVAL) != 0 || !(mob.level() instanceof ServerLevel level)) {
            return false;
        }
        double range = getFollowDistance();
        if (targetType == Player.class || targetType.isAssignableFrom(Player.class)) {
            target = level.getNearestPlayer(mob.getX(), mob.getY(), mob.getZ(), range,
                    entity -> entity instanceof LivingEntity living && canAttack(living)
                            && (!mustSee || mob.getSensing().hasLineOfSight(living)));
        } else {
            target = level.getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range)).stream()
                    .filter(entity -> canAttack(entity) && mob.distanceToSqr(entity) <= range * range
                            && (!mustSee || mob.getSensing().hasLineOfSight(entity)))
                    .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        }
        return target != null;
    }

    @Override
    public void start() {
        mob.setTarget(target);
        targetMob = target;
    }
}
