// Stand-in for Minecraft, written from this mod's calls: about every tenth tick the mob looks for the nearest
// attackable entity of a class within its follow range (in sight when asked) and makes it its target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private static final int RANDOM_INTERVAL = 10;
    protected final Class<T> targetType;
    protected LivingEntity target;
    private final TargetingConditions.Selector selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, null);
    }

    /** Only candidates that also pass the selector are chosen. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, TargetingConditions.Selector selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.selector = selector;
    }

    private boolean canTarget(LivingEntity target, ServerLevel level) {
        return canAttack(target) && (selector == null || selector.test(target, level));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextInt(RANDOM_INTERVAL) != 0 || !(mob.level() instanceof ServerLevel level)) {
            return false;
        }
        double range = getFollowDistance();
        if (targetType == Player.class || targetType.isAssignableFrom(Player.class)) {
            target = level.getNearestPlayer(mob.getX(), mob.getY(), mob.getZ(), range,
                    entity -> entity instanceof LivingEntity living && canTarget(living, level)
                            && (!mustSee || mob.getSensing().hasLineOfSight(living)));
        } else {
            // Unlike Minecraft, which searches a box only 4 blocks high, this stub searches the
            // full follow range up and down, then keeps candidates within that range as a sphere.
            target = level.getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range)).stream()
                    .filter(entity -> canTarget(entity, level) && mob.distanceToSqr(entity) <= range * range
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
