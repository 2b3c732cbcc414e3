/*
 * Decides whether a mob should treat a player target as out of reach because of height. Only
 * player targets are limited, and the bosses, the Warden, the Phantom and the Ghast are exempt.
 */
package name.mite.be.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

public final class VerticalAggroLimit {

    /**
     * The limit is 24 blocks and the check is strictly greater. A mob at y 10 loses a player at y
     * 40, which is 30 apart, but keeps one at y 34, exactly 24 apart.
     */
    public static final double MAX_VERTICAL_DISTANCE = 12.0 * 2;

    private VerticalAggroLimit() {
    }

    public static boolean isOutOfReach(Mob mob, LivingEntity target) {
        if (!(target instanceof Player) || isExempt(mob)) {
            return false;
        }
        return Math.abs(mob.getY() - target.getY()) > MAX_VERTICAL_DISTANCE;
    }

    // Whether a mob ignores the vertical aggro limit: the bosses, the Warden
    // and the flying Phantom and Ghast.
    private static boolean isExempt(Mob mob) {
        return mob instanceof EnderDragon
                || mob instanceof WitherBoss
                || mob instanceof Warden
                || mob instanceof Phantom
                || mob instanceof Ghast;
    }
}
