package name.mite.be.entity;

import name.mite.be.event.BloodMoonAggro;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Independent spawning for {@link ModEntities#REDACTED}.
 *
 * <p>Every few seconds, each eligible player gets a small chance of one
 * Redacted spawning on a dark, solid spot 24 to 48 blocks away. Spawning
 * happens at any time in the Deep Underworld dimension and only at night in
 * the overworld, and is capped by the number of live Redacted around the
 * player.</p>
 */
public final class RedactedSpawner {
    /**
     * Compared with == in isSpawnTime. ResourceKey.create returns the interned key, so it is the
     * same object as the level's own key.
     */
    private static final ResourceKey<Level> DEEP_UNDERWORLD = ResourceKey.create(Registries.DIMENSION,
            Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld"));

    /** Ticks between spawn attempts. */
    private static final int ATTEMPT_INTERVAL_TICKS = 200;
    /** 1 in 60 attempts per eligible player. */
    private static final int ONE_IN = 60;
    /**
     * Ring radius in blocks. Both ends are inclusive through Mth.nextInt.
     */
    private static final int MIN_DISTANCE = 24;
    private static final int MAX_DISTANCE = 48;
    /**
     * Blocks searched below and above the player's block Y at each candidate column.
     */
    private static final int VERTICAL_SEARCH = 24;
    /**
     * Candidate columns tried per successful roll before the attempt is abandoned.
     */
    private static final int POSITION_TRIES = 16;

    // lowest Y a spawn may stand at
    private static final int MIN_SPAWN_Y = 64;
    /**
     * At this many live Redacted in view range, the player gets no roll.
     */
    private static final int MAX_PER_PLAYER = 2;

    private RedactedSpawner() {}

    /**
     * Call once. Each call registers another handler and multiplies the attempts.
     */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(RedactedSpawner::tick);
    }

    private static void tick(final MinecraftServer server) {
        // Every 200th server tick, which is 10 s at 20 TPS. With the 1-in-60 roll, that averages
        // one spawn try per eligible player every 12000 ticks, about 10 minutes.
        if (server.getTickCount() % ATTEMPT_INTERVAL_TICKS != 0) {
            return;
        }

        // View distance is in chunks. For example, 10 chunks gives a 160-block cap radius.
        final double viewRange = server.getPlayerList().getViewDistance() * 16.0;

        for (final var player : server.getPlayerList().getPlayers()) {
            if (player.isSpectator() || player.isCreative() || !player.isAlive()) {
                continue;
            }

            final ServerLevel level = player.level();

            if (!isSpawnTime(level)) {
                continue;
            }

            // cap on live Redacted within view range of this player
            final var nearby = level.getEntities(ModEntities.REDACTED,
                            player.getBoundingBox().inflate(viewRange, level.getHeight(), viewRange),
                            Entity::isAlive)
                    .size();
            // The box is also grown by the full level height, so Redacted at any altitude in the
            // area count toward the cap.
            if (nearby >= MAX_PER_PLAYER) {
                continue;
            }

            final RandomSource random = level.getRandom();
            if (random.nextInt(ONE_IN) != 0) {
                continue;
            }

            trySpawnNear(level, player, random);
        }
    }

    /**
     * True when Redacted may spawn in this level: always in the Deep
     * Underworld, and at night in the overworld.
     */
    private static boolean isSpawnTime(final ServerLevel level) {
        if (level.dimension() == DEEP_UNDERWORLD) return true;
        return level.dimension() == Level.OVERWORLD
                && BloodMoonAggro.isNight(level.getOverworldClockTime());
    }

    private static void trySpawnNear(final ServerLevel level, final ServerPlayer player,
                                     final RandomSource random) {
        // A new angle and distance are drawn per try. The first usable spot spawns one Redacted
        // and ends the call, so each roll spawns at most one.
        for (int attempt = 0; attempt < POSITION_TRIES; attempt++) {
            final double angle = random.nextDouble() * Math.PI * 2.0;
            final int distance = Mth.nextInt(random, MIN_DISTANCE, MAX_DISTANCE);
            final int x = Mth.floor(player.getX() + Math.cos(angle) * distance);
            final int z = Mth.floor(player.getZ() + Math.sin(angle) * distance);

            // The search starts at the player's block Y, not at the column's surface.
            final var pos = findStandingSpot(level, x, player.getBlockY(), z);
            if (pos == null) {
                continue;
            }

            // must be dark enough for monsters to spawn
            if (!Monster.isDarkEnoughToSpawn(level, pos, random)) {
                continue;
            }

            final RedactedEntity redacted = ModEntities.REDACTED.create(level, EntitySpawnReason.NATURAL);
            // If create fails, later tries would fail too, so the whole attempt stops.
            if (redacted == null) {
                return;
            }

            // Centred on the block with a random facing. The position must be set before
            // noCollision can test the hitbox.
            redacted.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                    random.nextFloat() * 360.0F, 0.0F);

            if (!level.noCollision(redacted)) {
                continue;
            }

            // RedactedEntity ignores the null spawnData and does its adult, invisible,
            // empty-handed setup before the entity is added.
            redacted.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), EntitySpawnReason.NATURAL, null);
            level.addFreshEntityWithPassengers(redacted);
            return;
        }
    }

    /** A two-tall, fluid-free column on solid footing, searched outward vertically. */
    private static BlockPos findStandingSpot(final ServerLevel level, final int x, final int centerY, final int z) {
        // Unloaded columns are rejected before any block state is read.
        if (!level.isLoaded(new BlockPos(x, centerY, z))) {
            return null;
        }

        // Heights are tried in the order centerY, -1, +1, -2, +2 … out to ±24. The nearest height
        // wins, and the lower one wins a tie.
        for (int offset = 0; offset <= VERTICAL_SEARCH; offset++) {
            for (final int sign : new int[]{-1, 1}) {
                final int y = centerY + offset * sign;
                // Rejects heights below MIN_SPAWN_Y and heights too close to the world's bottom or
                // top for the floor and the two-block body.
                if (y < MIN_SPAWN_Y || y <= level.getMinY() || y + 2 >= level.getMaxY()) {
                    continue;
                }

                final var feet = new BlockPos(x, y, z);
                final var below = feet.below();

                if (level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)
                        && level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()
                        && level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty()
                        && level.getFluidState(feet).isEmpty()
                        && level.getFluidState(feet.above()).isEmpty()) {
                    return feet;
                }

                // At offset 0 both signs give the same y, so the second sign is skipped.
                if (offset == 0) {
                    break;
                }
            }
        }
        return null;
    }
}
