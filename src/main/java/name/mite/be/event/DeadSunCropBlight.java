package name.mite.be.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Blights crops during a Dead Sun (when exposed to the sky) or poison rain (when rained on).
 * Around every overworld player, the surface is scanned periodically; a crop found exposed on
 * {@link #CONFIRM_SCANS} consecutive scans is destroyed, reset to age 0 or turned into a dead bush;
 * unless it was reset, farmland under it becomes dirt or coarse dirt.
 */
public final class DeadSunCropBlight {

    /** Each player's surroundings are scanned once per this many ticks. */
    private static final int SCAN_INTERVAL_TICKS = 20;
    /** Horizontal scan radius around the player. */
    private static final int SCAN_RADIUS_XZ = 64;
    /** Vertical scan radius around the player. */
    private static final int SCAN_RADIUS_Y = 32;
    /** How many blocks below the surface each column is checked. */
    private static final int SURFACE_DEPTH = 8;
    /** Consecutive exposed scans needed before a crop's fate rolls. */
    private static final int CONFIRM_SCANS = 3;
    /** Crops are destroyed (50%), reset (25%), or otherwise turned into a dead bush. */
    private static final float DELETE_CHANCE = 0.50f;
    /**
     * The thresholds are cumulative: a roll below 0.50 destroys the crop, below 0.75 resets it,
     * and the remaining 25% turn it into a dead bush.
     */
    private static final float RESET_GROWTH_CHANCE = 0.25f;

    private static final Set<Identifier> MODDED_CROP_IDS = Set.of(
            Identifier.fromNamespaceAndPath("farmersdelight", "rice"));

    /**
     * These counts are cleared whenever neither event is active, so progress never carries over
     * from one event to the next.
     */
    private static final Map<CropKey, Integer> CONFIRMED_SCANS = new HashMap<>();
    private static boolean deadSunActive;
    private static boolean poisonRainActive;

    private DeadSunCropBlight() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(DeadSunCropBlight::tick);
    }

    private static void tick(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        deadSunActive = DeadSunSchedule.isDeadSun(overworld.getOverworldClockTime());
        // Poison rain only counts while the overworld is actually raining.
        poisonRainActive = overworld.getWeatherData().isRaining() && WeatherEvents.isPoisonRain(server);

        if (!deadSunActive && !poisonRainActive) {
            if (!CONFIRMED_SCANS.isEmpty()) {
                CONFIRMED_SCANS.clear();
            }
            return;
        }

        long tickCount = server.getTickCount();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level().dimension() != Level.OVERWORLD || player.isSpectator()) {
                continue;
            }
            // phase offset by the player's id spreads the scans of different players over ticks
            if ((tickCount + player.getId()) % SCAN_INTERVAL_TICKS != 0L) {
                continue;
            }
            scanAround(player.level(), player.blockPosition());
        }
    }

    /**
     * Scans the area around {@code center}. Chunks without a crop in the vertical window are
     * skipped first; in the rest, each column is checked from its surface down to
     * {@link #SURFACE_DEPTH} blocks below, within the window.
     */
    private static void scanAround(ServerLevel level, BlockPos center) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int minY = center.getY() - SCAN_RADIUS_Y;
        int maxY = center.getY() + SCAN_RADIUS_Y;

        // Shifting right by 4 floors toward negative infinity, so x = -1 falls in chunk -1.
        int minChunkX = (center.getX() - SCAN_RADIUS_XZ) >> 4;
        int maxChunkX = (center.getX() + SCAN_RADIUS_XZ) >> 4;
        int minChunkZ = (center.getZ() - SCAN_RADIUS_XZ) >> 4;
        int maxChunkZ = (center.getZ() + SCAN_RADIUS_XZ) >> 4;
        Set<Long> cropChunks = new HashSet<>();
        // getChunkNow: the scan never forces chunk loads
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
                // This prefilter reaches SURFACE_DEPTH below minY. The column scan never goes
                // below minY, so no chunk it needs is skipped.
                if (chunk != null && hasCropSection(level, chunk, minY - SURFACE_DEPTH, maxY)) {
                    cropChunks.add(ChunkPos.pack(chunkX, chunkZ));
                }
            }
        }
        if (cropChunks.isEmpty()) {
            return;
        }

        // With a radius of 64, this checks up to 129 × 129 = 16641 columns per scan.
        for (int dx = -SCAN_RADIUS_XZ; dx <= SCAN_RADIUS_XZ; dx++) {
            int x = center.getX() + dx;
            for (int dz = -SCAN_RADIUS_XZ; dz <= SCAN_RADIUS_XZ; dz++) {
                int z = center.getZ() + dz;
                if (cropChunks.contains(ChunkPos.pack(x >> 4, z >> 4))) {
                    // The WORLD_SURFACE height is one above the highest non-air block, hence the
                    // -1.
                    int top = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
                    // For example, with the player at y=64 and a surface at 70, the scan covers
                    // y=70 down to 62, which is nine blocks.
                    int from = Math.min(top, maxY);
                    int to = Math.max(top - SURFACE_DEPTH, minY);
                    for (int y = from; y >= to; y--) {
                        cursor.set(x, y, z);
                        evaluate(level, cursor);
                    }
                }
            }
        }
    }

    /** Whether any of {@code chunk}'s sections overlapping the window may hold a crop. */
    private static boolean hasCropSection(ServerLevel level, LevelChunk chunk, int minY, int maxY) {
        LevelChunkSection[] sections = chunk.getSections();
        for (int i = 0; i < sections.length; i++) {
            int sectionMinY = level.getSectionYFromSectionIndex(i) << 4;
            // A section spans sectionMinY to sectionMinY + 15.
            if (sectionMinY + 15 < minY || sectionMinY > maxY) {
                continue; // section lies outside the window
            }
            LevelChunkSection section = sections[i];
            // maybeHas can report a crop that is no longer present but does not miss one; evaluate
            // makes the final check.
            if (!section.hasOnlyAir() && section.getStates().maybeHas(state -> isCrop(state.getBlock()))) {
                return true;
            }
        }
        return false;
    }

    private static void evaluate(ServerLevel level, BlockPos.MutableBlockPos cursor) {
        BlockState state = level.getBlockState(cursor);
        Block block = state.getBlock();
        if (!isCrop(block)) {
            return;
        }
        // The cursor is mutable and reused, so the map key needs its own copy.
        BlockPos pos = cursor.immutable();
        CropKey key = new CropKey(level.dimension().identifier(), pos);

        // Because && binds tighter than ||, each exposure test applies only while its own event is
        // active.
        boolean exposed = deadSunActive && DeadSunExposure.isExposed(level, pos)
                || poisonRainActive && level.isRainingAt(pos);
        if (!exposed) {
            // Any unexposed scan resets the count, so the scans must be consecutive.
            CONFIRMED_SCANS.remove(key);
            return;
        }
        int scans = CONFIRMED_SCANS.merge(key, 1, Integer::sum);
        if (scans < CONFIRM_SCANS) {
            return;
        }
        // The count is removed before the roll, so a crop that is reset starts counting from zero
        // again.
        CONFIRMED_SCANS.remove(key);
        rollFate(level, pos, state);
    }

    private static void rollFate(ServerLevel level, BlockPos pos, BlockState state) {
        RandomSource random = level.getRandom();
        float roll = random.nextFloat();
        if (roll < DELETE_CHANCE) {
            level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        } else if (roll < DELETE_CHANCE + RESET_GROWTH_CHANCE) {
            level.setBlockAndUpdate(pos, resetGrowthState(state));
            return; // the crop lives on, and needs its farmland
        } else {
            level.setBlockAndUpdate(pos, Blocks.DEAD_BUSH.defaultBlockState());
        }
        blightFarmlandBelow(level, pos.below());
    }

    private static void blightFarmlandBelow(ServerLevel level, BlockPos belowPos) {
        BlockState soil = level.getBlockState(belowPos);
        // Only vanilla farmland is blighted; other soils stay as they are.
        if (soil.getBlock() != Blocks.FARMLAND) {
            return;
        }
        Block replacement = level.getRandom().nextBoolean() ? Blocks.COARSE_DIRT : Blocks.DIRT;
        level.setBlockAndUpdate(belowPos, replacement.defaultBlockState());
    }

    /** Sets an integer {@code age} property to 0; states without one are returned unchanged. */
    private static BlockState resetGrowthState(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            // The first integer property named age is the one reset.
            if (property instanceof IntegerProperty && property.getName().equals("age")) {
                return state.setValue((IntegerProperty) property, 0);
            }
        }
        return state;
    }

    /**
     * Narrower than {@link CropGrowth#isCrop}: vanilla crop blocks, nether wart, stems and
     * Farmer's Delight rice.
     */
    private static boolean isCrop(Block block) {
        if (block instanceof CropBlock || block instanceof NetherWartBlock || block instanceof StemBlock) {
            return true;
        }
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return MODDED_CROP_IDS.contains(id);
    }

    /**
     * Equality covers both dimension and coordinates, so one counter is kept per block.
     */
    private record CropKey(Identifier dimension, BlockPos pos) {
    }
}
