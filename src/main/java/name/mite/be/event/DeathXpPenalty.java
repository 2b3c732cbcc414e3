package name.mite.be.event;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.stats.ExperienceCurve;

import net.minecraft.world.entity.player.Player;

/**
 * XP bookkeeping for the death penalty: combines the player's own XP with
 * the XP held in the {@code STORED_XP_BLOCK_XP} attachment, and converts
 * between levels and total XP points along the vanilla level curve.
 *
 * <p>Uses {@link ExperienceCurve} to derive the player's current total XP.
 */
public final class DeathXpPenalty {
	/** Levels a death costs; below this combined level a death resets instead. */
	public static final int LEVELS_LOST_ON_DEATH = 5;

	private DeathXpPenalty() {
	}

	/** XP points held in the player's stored-XP attachment; 0 on a fresh player. */
	public static long storedXp(Player player) {
		// A negative stored value reads as 0.
		return Math.max(0, player.getAttachedOrElse(ModAttachments.STORED_XP_BLOCK_XP, 0L));
	}

	/** Adds (positive: stored in) or removes (negative: withdrawn) XP points in the store; clamped at zero so withdrawals can't create XP. */
	public static void addStoredXp(Player player, long delta) {
		// Withdrawing 50 from a store of 30 leaves 0.
		player.setAttached(ModAttachments.STORED_XP_BLOCK_XP, Math.max(0, storedXp(player) + delta));
	}

	/** The player's own XP points plus the stored XP points. */
	public static long combinedXp(Player player) {
		return ExperienceCurve.totalXpPoints(player) + storedXp(player);
	}

	/** The level matching the combined XP points. */
	public static int combinedLevel(Player player) {
		return levelForXp(combinedXp(player));
	}

	/** True when the combined level is below {@link #LEVELS_LOST_ON_DEATH}. */
	public static boolean resetsOnDeath(Player player) {
		// Stored XP counts here, so it can push a low-level player past the reset threshold.
		return combinedLevel(player) < LEVELS_LOST_ON_DEATH;
	}

	/**
	 * The player's own XP points left after subtracting the XP between the
	 * combined level and {@link #LEVELS_LOST_ON_DEATH} levels below it.
	 * Never negative.
	 */
	public static long remainingEquippedXp(Player player) {
		int level = combinedLevel(player);
		// At combined level 10 the cost is 160 - 55 = 105. With 120 own points, 15 remain. With 80
		// own points, 0 remain.
		long cost = xpForLevel(level) - xpForLevel(Math.max(0, level - LEVELS_LOST_ON_DEATH));
		return Math.max(0, ExperienceCurve.totalXpPoints(player) - cost);
	}

	/** Resets the player's experience and gives the requested total, clamped to the int range. */
	public static void setTotalXp(Player player, long xp) {
		player.experienceLevel = levelForXp(xp);
		player.experienceProgress = 0.0F;
		// Starts from the base XP of the level. For 60 XP that is level 5 at 55 points, and the
		// remaining 5 points are given.
		player.totalExperience = (int) Math.min(Integer.MAX_VALUE, xpForLevel(player.experienceLevel));
		player.giveExperiencePoints((int) Math.min(Integer.MAX_VALUE, Math.max(0, xp - player.totalExperience)));
	}

	/** The total XP needed to reach the given level, per the piecewise vanilla curve. */
	public static long xpForLevel(int level) {
		if (level <= 16) return (long) level * level + 6L * level;
		if (level <= 31) return (long) Math.floor(2.5 * level * level - 40.5 * level + 360.0);
		return (long) Math.floor(4.5 * level * level - 162.5 * level + 2220.0);
	}

	/** The highest level reached with the given total XP, capped at 100000. */
	public static int levelForXp(long xp) {
		int level = 0;
		// This is a linear walk from level 0. The cap stops it at level 100000 for very large
		// totals.
		while (xpForLevel(level + 1) <= xp && level < 100_000) {
			level++;
		}
		return level;
	}
}
