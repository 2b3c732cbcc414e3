/*
 * Converts a player's level and progress bar into a total experience point count. It adds the
 * cumulative cost of every past level, using one formula per level range, to the fraction of the
 * next level already earned.
 */
package name.mite.be.stats;

import net.minecraft.world.entity.player.Player;

public final class ExperienceCurve {
    private ExperienceCurve() {
    }

    public static long totalXpPoints(Player player) {
        int level = player.experienceLevel;
        // Total experience needed to reach the current level, piecewise by level range
        double base;
        if (level <= 16) {
            base = level * (double) level + 6D * level;
        } else if (level <= 31) {
            base = 2.5D * level * level - 40.5D * level + 360D;
        } else {
            base = 4.5D * level * level - 162.5D * level + 2220D;
        }
        // experienceProgress is the filled fraction of the current level. At level 10 with
        // progress 0.5, this adds 0.5 * 27 = 13.5 to the base of 160, which rounds to 174.
        double current = player.experienceProgress * xpNeededForNextLevel(level);
        return Math.round(Math.min(base + current, Long.MAX_VALUE / 2));
    }

    public static long xpNeededForNextLevel(int level) {
        if (level >= 30) {
            return 112L + (level - 30L) * 9L;
        }
        if (level >= 15) {
            return 37L + (level - 15L) * 5L;
        }
        return 7L + level * 2L;
    }
}
