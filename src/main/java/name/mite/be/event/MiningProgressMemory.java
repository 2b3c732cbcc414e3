package name.mite.be.event;

import net.minecraft.world.level.block.Block;

/**
 * Remembers interrupted mining progress and lets it decay over {@link #DECAY_TICKS}.
 */
public final class MiningProgressMemory {
	public static final int DECAY_TICKS = 40;

	private MiningProgressMemory() {
	}

	/**
	 * Progress still credited {@code elapsedTicks} after a save: undiminished when no
	 * ticks have passed, a linear ramp down to nothing by {@link #DECAY_TICKS}.
	 */
	public static float remaining(float savedProgress, long elapsedTicks) {
		// Zero or negative elapsed time returns the saved value untouched.
		if (elapsedTicks <= 0) {
			return savedProgress;
		}
		if (elapsedTicks >= DECAY_TICKS) {
			return 0f;
		}
		// The float cast avoids integer division. Example: 0.8 saved, 10 ticks later, gives 0.8 *
		// (1 - 10/40) = 0.6.
		return savedProgress * (1f - (float) elapsedTicks / DECAY_TICKS);
	}

	public record Saved(float progress, long tick, Block block) {
	}
}
