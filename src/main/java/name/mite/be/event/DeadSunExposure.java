package name.mite.be.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Decides whether a position is exposed to the Dead Sun.
 */
public final class DeadSunExposure {

    private DeadSunExposure() {
    }

    /** Whether the block above {@code pos} can see the sky. */
    public static boolean isExposed(Level level, BlockPos pos) {
        // The test is one block up, so a crop is exposed when the space directly above it sees the
        // sky.
        return level.canSeeSky(pos.above());
    }
}
