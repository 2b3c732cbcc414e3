package name.mite.be.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wither roses in the Nether standing on soul sand spawn {@link #SKELETONS_PER_TICK} wither
 * skeletons every {@link #INTERVAL_TICKS}, at random spots within {@link #RADIUS} blocks;
 * a skeleton falls back to the rose's own position when no spot is found.
 */
public final class WitherRoseSpawning {

    /**
     * 400 ticks, or 20 seconds, between packs.
     */
    public static final int INTERVAL_TICKS = 20 * 20;
    /** Horizontal spawn radius around the rose. */
    private static final int RADIUS = 16;
    private static final int SKELETONS_PER_TICK = 3;
    private static final int ATTEMPTS_PER_SKELETON = 10;
    /** From the feet up; 3 clear blocks guarantees room for a full-height skeleton. */
    private static final int HEIGHT = 3;

    private WitherRoseSpawning() {
    }

    public static void initialize() {
        // Nothing to register.
    }

    /**
     * @return true if {@code pos} is in the Nether with soul sand directly below; false otherwise
     */
    public static boolean isActive(Level level, BlockPos pos) {
        return level.dimension() == Level.NETHER
                && level.getBlockState(pos.below()).is(Blocks.SOUL_SAND);
    }

    /** Start the spawn timer when the rose stands over soul sand in the Nether. */
    public static void schedule(Level level, BlockPos pos, Block block) {
        // Only the server schedules. If the check fails, no tick is queued and the rose stays idle
        // until schedule runs again.
        if (!level.isClientSide() && isActive(level, pos)) {
            level.scheduleTick(pos, block, INTERVAL_TICKS);
        }
    }

    /** Scheduled block tick: reschedule for {@link #INTERVAL_TICKS} later and spawn a pack. */
    public static void tick(ServerLevel level, BlockPos pos, Block block, RandomSource random) {
        if (!isActive(level, pos)) {
            return;  // soul sand gone (or dimension weirdness): go quiet, don't reschedule
        }
        // The rose reschedules each time it fires; the chain stops only when isActive fails.
        level.scheduleTick(pos, block, INTERVAL_TICKS);
        for (int i = 0; i < SKELETONS_PER_TICK; i++) {
            BlockPos spot = findSpot(level, pos, random);
            // With no spot found, the skeleton spawns at the rose's own position.
            EntityTypes.WITHER_SKELETON.spawn(
                    level, spot != null ? spot : pos, EntitySpawnReason.SPAWNER);
        }
    }

    /**
     * Random spot within {@link #RADIUS} blocks with sturdy ground and {@link #HEIGHT} clear blocks.
     *
     * @return the feet position for a skeleton, or {@code null}.
     */
    private static BlockPos findSpot(ServerLevel level, BlockPos center, RandomSource random) {
        for (int attempt = 0; attempt < ATTEMPTS_PER_SKELETON; attempt++) {
            // Offsets fall in [-16, 16]. Corner picks outside the circle (about 21% of the 33x33
            // square) still use up one of the ten attempts.
            int dx = random.nextInt(2 * RADIUS + 1) - RADIUS;
            int dz = random.nextInt(2 * RADIUS + 1) - RADIUS;
            if (dx * dx + dz * dz > RADIUS * RADIUS) {
                continue;  // outside the circle
            }
            // The scan runs from 4 above to 4 below, so the highest fitting spot wins.
            for (int dy = 4; dy >= -4; dy--) {
                BlockPos feet = center.offset(dx, dy, dz);
                // Positions in unloaded chunks are skipped, so the search never reads them.
                if (!level.hasChunkAt(feet)) {
                    continue;
                }
                if (!level.getBlockState(feet.below())
                        .isFaceSturdy(level, feet.below(), Direction.UP)) {
                    continue;  // skeletons stand on really-solid ground
                }
                if (isClear(level, feet)) {
                    return feet;
                }
            }
        }
        return null;
    }

    private static boolean isClear(ServerLevel level, BlockPos feet) {
        for (int dy = 0; dy < HEIGHT; dy++) {
            BlockPos pos = feet.above(dy);
            BlockState state = level.getBlockState(pos);
            // Blocks with no collision, such as flowers, count as clear, but any fluid does not.
            if (!state.getCollisionShape(level, pos).isEmpty()) {
                return false;
            }
            if (!level.getFluidState(pos).isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
