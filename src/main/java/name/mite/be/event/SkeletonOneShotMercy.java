package name.mite.be.event;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;

/**
 * At experience level 9 and below, a lethal hit from a skeleton leaves the
 * player at 1 HP instead of killing them, as long as they had more than 1 HP
 * when the hit arrived.
 *
 * Each hit arms or disarms PROTECTED in ALLOW_DAMAGE; ALLOW_DEATH then
 * decides, once per death, whether the death is cancelled.
 */
public final class SkeletonOneShotMercy {
    /**
     * Level 9 itself is still protected, because the check is <=.
     */
    private static final float REMAINING_HEALTH = 1.0F;
    /** Highest experience level that still gets the mercy. */
    private static final int MAX_PROTECTED_LEVEL = 9;

    private static final Set<Player> PROTECTED = Collections.newSetFromMap(new WeakHashMap<>());

    private SkeletonOneShotMercy() {
    }

    public static void initialize() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof Player player) {
                // getEntity() is the causing entity, such as a skeleton that shot an arrow, so
                // ranged hits count as well as direct ones.
                if (source.getEntity() instanceof AbstractSkeleton
                        && player.experienceLevel <= MAX_PROTECTED_LEVEL
                        && player.getHealth() > REMAINING_HEALTH) {
                    PROTECTED.add(player);
                } else {
                    PROTECTED.remove(player);
                }
            }
            return true;
        });

        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            // remove() consumes the flag, so one arming cancels at most one death.
            if (entity instanceof Player player && PROTECTED.remove(player)) {
                // Only a skeleton-caused death is cancelled.
                if (!(source.getEntity() instanceof AbstractSkeleton)) {
                    return true;
                }
                player.setHealth(REMAINING_HEALTH);
                return false;
            }
            return true;
        });
    }
}
