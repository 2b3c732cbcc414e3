package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Replays the random ticks a tracked block (a crop on farmland or budding amethyst) missed while its
 * chunk was unloaded. Each chunk keeps a map of tracked positions to the game time of their last
 * random tick; on the first random tick after a load, the gap between that time and the load time
 * is converted into a Poisson-distributed number of extra random ticks.
 */
public final class CropCatchUp {

    /** Farmer's Delight rich farmland. */
    private static final Identifier RICH_SOIL_FARMLAND =
            Identifier.fromNamespaceAndPath("farmersdelight", "rich_soil_farmland");

    /**
     * A chunk section holds 4096 blocks. Each point of random tick speed picks one block per
     * section per game tick.
     */
    private static final double BLOCKS_PER_SECTION = 16.0 * 16.0 * 16.0;
    /** Caps the expected number of replayed ticks, bounding catch-up cost. */
    private static final double MAX_MEAN_TICKS = 100.0;

    /**
     * Keyed weakly by chunk, so chunk objects that are dropped without an unload event are not
     * kept alive.
     */
    private static final Map<LevelChunk, Long> LOAD_TIMES = new WeakHashMap<>();

    /**
     * Set while replaying, so random ticks caused by the replay are neither recorded nor replayed
     * again.
     */
    private static boolean catchingUp;

    private CropCatchUp() {
    }

    public static void initialize() {
        ServerChunkEvents.CHUNK_LOAD.register((level, chunk, generated) -> onChunkLoad(level, chunk));
        ServerChunkEvents.CHUNK_UNLOAD.register((level, chunk) -> LOAD_TIMES.remove(chunk));
    }

    private static void onChunkLoad(ServerLevel level, LevelChunk chunk) {
        Map<Long, Long> map = chunk.getAttached(ModAttachments.CROP_LAST_TICK);
        // Chunks with no tracked positions get no load time, so nothing in them is replayed.
        if (map == null || map.isEmpty()) {
            return;
        }
        LOAD_TIMES.put(chunk, level.getGameTime());
        // a position can outlive its crop; drop entries that are no longer tracked
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        if (map.keySet().removeIf(key ->
                !isTracked(chunk, chunk.getBlockState(pos.set(key)), pos))) {
            // The chunk is marked for saving only when an entry was actually removed.
            chunk.markUnsaved();
        }
    }

    /**
     * Starts tracking a newly placed block at the current game time. Untracked blocks get no entry.
     */
    public static void register(ServerLevel level, BlockPos pos) {
        LevelChunk chunk = level.getChunkAt(pos);
        if (!isTracked(level, level.getBlockState(pos), pos)) {
            return;
        }
        chunk.getAttachedOrCreate(ModAttachments.CROP_LAST_TICK, HashMap::new)
                .put(pos.asLong(), level.getGameTime());
        chunk.markUnsaved();
    }

    /**
     * Records the random tick and, if the chunk was loaded after the last recorded tick, replays
     * the missed ticks. Does nothing while a catch-up is running. Returns whether the block state
     * changed during the catch-up.
     */
    public static boolean onRandomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (catchingUp || !isTracked(level, state, pos)) {
            return false;
        }
        LevelChunk chunk = level.getChunkAt(pos);
        Map<Long, Long> map = chunk.getAttachedOrCreate(ModAttachments.CROP_LAST_TICK, HashMap::new);
        // Crops start being tracked on their first random tick, but budding amethyst must already
        // have an entry.
        if (isBuddingAmethyst(state) && !map.containsKey(pos.asLong())) {
            // budding amethyst is only tracked once it has been registered
            return false;
        }
        long now = level.getGameTime();
        // The new time is stored before replaying, so the same gap is never replayed twice.
        Long last = map.put(pos.asLong(), now);
        chunk.markUnsaved();
        // The first recorded tick has no earlier time and so no gap.
        if (last == null) {
            return false;
        }
        Long loadedAt = LOAD_TIMES.get(chunk);
        // When the load time is not after the last tick, the block has already ticked since
        // loading and nothing was missed.
        if (loadedAt == null || loadedAt <= last) {
            return false;
        }
        // The gap ends at the load time, because ticks since then are real. For example, last 1000
        // and loaded at 5000 give 4000.
        long missedTicks = loadedAt - last;
        catchUp(level, pos, missedTicks, random);
        // Block states are shared instances, so an identity check detects any change.
        return level.getBlockState(pos) != state;
    }

    private static void catchUp(ServerLevel level, BlockPos pos, long missedTicks, RandomSource random) {
        int randomTickSpeed = level.getGameRules().get(GameRules.RANDOM_TICK_SPEED);
        // A random tick speed of zero or below means vanilla would not have ticked the block
        // either.
        if (randomTickSpeed <= 0 || missedTicks <= 0) {
            return;
        }
        // Expected vanilla random ticks for one block over the gap, capped.
        double mean = Math.min(MAX_MEAN_TICKS, missedTicks * randomTickSpeed / BLOCKS_PER_SECTION);
        int ticks = SleepPlantGrowth.poisson(mean, random);
        catchingUp = true;
        try {
            for (int i = 0; i < ticks; i++) {
                BlockState current = level.getBlockState(pos);
                if (!current.isRandomlyTicking() || !isTracked(level, current, pos)) {
                    return; // Mature, broken, or demoted to untracked mid-replay
                }
                current.randomTick(level, pos, random);
            }
        } finally {
            catchingUp = false;
        }
    }

    public static boolean isCatchingUp() {
        return catchingUp;
    }

    private static boolean isBuddingAmethyst(BlockState state) {
        return state.is(Blocks.BUDDING_AMETHYST);
    }

    /**
     * Shared by the random-tick path and onChunkLoad's prune, so both agree on which positions are
     * tracked.
     */
    private static boolean isTracked(BlockGetter level, BlockState state, BlockPos pos) {
        return isBuddingAmethyst(state) || isTrackedCrop(level, state, pos);
    }

    private static boolean isTrackedCrop(BlockGetter level, BlockState state, BlockPos pos) {
        if (!CropGrowth.isCrop(state.getBlock())) {
            return false;
        }
        BlockState soil = level.getBlockState(pos.below());
        return soil.getBlock() instanceof FarmlandBlock
                || BuiltInRegistries.BLOCK.getKey(soil.getBlock()).equals(RICH_SOIL_FARMLAND);
    }
}
