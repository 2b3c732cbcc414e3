/*
 * Runs two timed spawn passes from the end of every server tick: a night-time ghoul surge on the
 * Overworld surface and a rare shadow spawn in dark, deep places. The surge is unlocked by a
 * boolean attachment on the Overworld. That attachment is set when any player changes level into
 * the Nether, or when a player joins while in the Nether or with the vanilla enter-the-Nether
 * advancement. Both passes pick random points on a ring around each eligible player. Each pass
 * spawns at most one mob per player per run through the shared trySpawn helper.
 */
package name.mite.be.entity;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.dimension.UnknownDimension;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Custom MiTE spawn ticks: the ghoul surge after the Nether has been visited,
 * and shadow spawns in the deep Overworld, the deep Underworld, or anywhere
 * in the Unknown Dimension.
 */
public final class MiteMobSpawning {
    /** Cadence and caps for the post-Nether ghoul surge. */
    private static final int GHOUL_SURGE_INTERVAL_TICKS = 100;
    /**
     * A player who already has this many ghouls within the cap box gets no surge spawn this round.
     */
    private static final int GHOUL_SURGE_LOCAL_CAP = 6;
    private static final double GHOUL_SURGE_CAP_RADIUS = 48.0;
    /**
     * Surge points land 24 to 40 blocks out, counting both ends.
     */
    private static final int GHOUL_SURGE_MIN_DISTANCE = 24;
    private static final int GHOUL_SURGE_MAX_DISTANCE = 40;
    private static final int GHOUL_SURGE_ATTEMPTS = 4;
    /** Ghouls only surge during the night part of the day cycle. */
    private static final long DAY_LENGTH_TICKS = 24000L;
    /**
     * Night runs from 13000 to 23000 within each 24000-tick day, and both ends count as night.
     */
    private static final long NIGHT_START = 13000L;
    private static final long NIGHT_END = 23000L;

    /** Shadow spawns: chance roll, caps, and search area. */
    private static final int SHADOW_INTERVAL_TICKS = 400;
    /**
     * Each eligible player has a 30% chance per shadow pass, which runs every 400 ticks.
     */
    private static final float SHADOW_CHANCE = 0.3F;
    private static final double SHADOW_CAP_RADIUS = 64.0;
    private static final int SHADOW_MIN_DISTANCE = 12;
    private static final int SHADOW_MAX_DISTANCE = 24;
    /**
     * A shadow point may sit up to 4 blocks above or below the player's own height.
     */
    private static final int SHADOW_VERTICAL_RANGE = 4;
    private static final int SHADOW_ATTEMPTS = 12;
    /**
     * A shadow point is rejected when its highest light level is above 7.
     */
    private static final int SHADOW_MAX_LIGHT = 7;
    /** Below this height in the Overworld a shadow can appear. */
    private static final int OVERWORLD_SHADOW_MAX_Y = -40;
    /** Deep inside the Underworld: below this a shadow can occasionally lurk. */
    private static final int UNDERWORLD_SHADOW_MAX_Y = 50;

    /**
     * Vanilla advancement checked on join, so players who reached the Nether before this
     * attachment existed still unlock the surge.
     */
    private static final Identifier ENTER_NETHER_ADVANCEMENT =
            Identifier.withDefaultNamespace("story/enter_the_nether");

    private MiteMobSpawning() {
    }

    public static void initialize() {
        // Count any Nether visit, and credit joining players who are in the Nether
        // or already have the vanilla advancement.
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player, origin, destination) -> {
            if (destination.dimension() == Level.NETHER) {
                markNetherVisited(destination.getServer());
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.player;
            // Covers a player who logs in while already in the Nether, since no level-change event
            // fires for them.
            if (player.level().dimension() == Level.NETHER || hasEnteredNether(server, player)) {
                markNetherVisited(server);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(MiteMobSpawning::tick);
    }

    private static boolean hasEnteredNether(MinecraftServer server, ServerPlayer player) {
        // Any registry lookup that finds nothing counts as "not entered", which avoids asking for
        // progress on a null holder.
        AdvancementHolder advancement = server.getAdvancements().get(ENTER_NETHER_ADVANCEMENT);
        return advancement != null && player.getAdvancements().getOrStartProgress(advancement).isDone();
    }

    private static void markNetherVisited(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        // Writes only on the first visit; after that the attachment stays true and later calls do
        // nothing.
        if (!overworld.getAttachedOrElse(ModAttachments.NETHER_VISITED, false)) {
            overworld.setAttached(ModAttachments.NETHER_VISITED, true);
        }
    }

    private static void tick(MinecraftServer server) {
        int now = server.getTickCount();
        // Both passes key off the server tick count. On a multiple of 400, such as tick 800, the
        // ghoul pass and the shadow pass both run in that same tick.
        if (now % GHOUL_SURGE_INTERVAL_TICKS == 0) {
            tickGhoulSurge(server);
        }
        if (now % SHADOW_INTERVAL_TICKS == 0) {
            tickShadows(server);
        }
    }

    /**
     * At night, once the Nether has been visited, ghouls spawn on the surface around
     * every Overworld player who can see the sky, up to a local cap.
     */
    private static void tickGhoulSurge(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        if (!overworld.getAttachedOrElse(ModAttachments.NETHER_VISITED, false)
                || !overworld.isSpawningMonsters()) {
            return;
        }
        // floorMod keeps the time of day in 0..23999 even when the clock value is negative or past
        // one day.
        long time = Math.floorMod(overworld.getOverworldClockTime(), DAY_LENGTH_TICKS);
        if (time < NIGHT_START || time > NIGHT_END) {
            return;
        }

        for (ServerPlayer player : overworld.players()) {
            // Players under a roof or underground are skipped, so the surge only targets players
            // out in the open.
            if (player.isSpectator() || !overworld.canSeeSky(player.blockPosition())) {
                continue;
            }
            // The count uses an axis-aligned box grown 48 blocks each way from the player's
            // hitbox, so ghouls near its corners are counted too.
            int nearby = overworld.getEntitiesOfClass(GhoulEntity.class,
                    player.getBoundingBox().inflate(GHOUL_SURGE_CAP_RADIUS)).size();
            if (nearby >= GHOUL_SURGE_LOCAL_CAP) {
                continue;
            }

            RandomSource random = overworld.getRandom();
            for (int attempt = 0; attempt < GHOUL_SURGE_ATTEMPTS; attempt++) {
                double angle = random.nextDouble() * Math.PI * 2.0;
                // nextInt(40 - 24 + 1) gives 0..16, so distance falls in 24..40.
                int distance = GHOUL_SURGE_MIN_DISTANCE
                        + random.nextInt(GHOUL_SURGE_MAX_DISTANCE - GHOUL_SURGE_MIN_DISTANCE + 1);
                // The angle and distance are turned into whole block offsets. At angle 0 and
                // distance 30, x moves +30 and z moves by round(0) = 0.
                int x = player.getBlockX() + (int) Math.round(Math.cos(angle) * distance);
                int z = player.getBlockZ() + (int) Math.round(Math.sin(angle) * distance);
                // Skips columns whose chunk isn't loaded before the heightmap is read there.
                if (!overworld.hasChunkAt(new BlockPos(x, 0, z))) {
                    continue;
                }
                // Y is the top of the motion-blocking, non-leaf surface, so the ghoul stands on
                // the ground instead of in a tree canopy.
                BlockPos pos = new BlockPos(x, overworld.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
                // Ghouls pass the normal spawn-placement rules for NATURAL spawns. The first
                // success ends the attempts for this player.
                if (trySpawn(overworld, ModEntities.GHOUL, pos, EntitySpawnReason.NATURAL, true)) {
                    break;
                }
            }
        }
    }

    /** A shadow may appear in the dark near a player deep underground. */
    private static void tickShadows(MinecraftServer server) {
        // Goes over players in every level, not only the Overworld, because shadows can also
        // appear in the Underworld and the Unknown Dimension.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.isSpectator() || !(player.level() instanceof ServerLevel level)) {
                continue;
            }
            boolean deepOverworld = level.dimension() == Level.OVERWORLD
                    && player.getY() < OVERWORLD_SHADOW_MAX_Y;
            boolean deepUnderworld = ModEntities.isUnderworld(level)
                    && player.getY() < UNDERWORLD_SHADOW_MAX_Y;
            // In the Unknown Dimension a shadow may come at any height, with no depth limit.
            boolean unknown = level.dimension() == UnknownDimension.LEVEL;
            if (!deepOverworld && !deepUnderworld && !unknown) {
                continue;
            }

            // A per-player cooldown attachment, compared with this level's game time; if it is
            // absent it counts as 0, meaning no cooldown.
            if (level.getGameTime() < player.getAttachedOrElse(ModAttachments.SHADOW_COOLDOWN_UNTIL, 0L)) {
                continue;
            }
            RandomSource random = level.getRandom();
            // The chance roll comes before the entity search, so 70% of runs end without scanning
            // nearby entities.
            if (random.nextFloat() >= SHADOW_CHANCE) {
                continue;
            }
            // Any shadow already within the 64-block box blocks a new one, so each player has at
            // most one shadow nearby.
            if (!level.getEntitiesOfClass(ShadowEntity.class,
                    player.getBoundingBox().inflate(SHADOW_CAP_RADIUS)).isEmpty()) {
                continue;
            }

            for (int attempt = 0; attempt < SHADOW_ATTEMPTS; attempt++) {
                double angle = random.nextDouble() * Math.PI * 2.0;
                // Same ring method as the ghouls, at 12..24 blocks, tried up to 12 times.
                int distance = SHADOW_MIN_DISTANCE
                        + random.nextInt(SHADOW_MAX_DISTANCE - SHADOW_MIN_DISTANCE + 1);
                // The vertical offset is nextInt(9) - 4, which gives -4..+4 around the player's
                // feet.
                BlockPos pos = BlockPos.containing(
                        player.getX() + Math.cos(angle) * distance,
                        player.getY() + random.nextInt(SHADOW_VERTICAL_RANGE * 2 + 1) - SHADOW_VERTICAL_RANGE,
                        player.getZ() + Math.sin(angle) * distance);
                // A usable point is loaded, dark, has two blocks of air for the body, and has a
                // floor whose top face is sturdy.
                if (!level.hasChunkAt(pos) || level.getMaxLocalRawBrightness(pos) > SHADOW_MAX_LIGHT
                        || !level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()
                        || !level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)) {
                    continue;
                }
                // Spawn rules are skipped with checkRules false, because the checks above already
                // stand in for placement rules.
                if (trySpawn(level, ModEntities.SHADOW, pos, EntitySpawnReason.EVENT, false)) {
                    break;
                }
            }
        }
    }

    /**
     * Creates, places and adds one mob, and returns true only when the level accepts it. With
     * checkRules set, a failed placement check returns false before any entity is made.
     */
    private static <T extends Mob> boolean trySpawn(ServerLevel level, EntityType<T> type, BlockPos pos,
            EntitySpawnReason reason, boolean checkRules) {
        if (checkRules && !SpawnPlacements.checkSpawnRules(type, level, reason, pos, level.getRandom())) {
            return false;
        }
        T mob = type.create(level, reason);
        if (mob == null) {
            return false;
        }
        // Centres the mob on the block and gives it a random yaw, so the collision check below
        // tests where it will really stand.
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                level.getRandom().nextFloat() * 360.0F, 0.0F);
        // A mob that would overlap blocks or entities is discarded and never added to the level.
        if (!level.noCollision(mob)) {
            mob.discard();
            return false;
        }
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        // Returns the level's own verdict, so a rejected add still counts as a failure and the
        // caller's loop goes on.
        return level.addFreshEntity(mob);
    }
}
