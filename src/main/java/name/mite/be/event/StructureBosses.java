package name.mite.be.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.entity.ModEntities;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Spawns one boss per Nether structure: a player standing inside a Nether
 * Fortress gets a Wither Skeleton King, one inside a Grand Bastion (any of its
 * three variants) gets a Mega Brute. {@link ModAttachments#STRUCTURE_BOSSES_SPAWNED}
 * records the structure's registry id plus its start chunk (as one string per
 * spawn), so leaving and re-entering the structure later never spawns a second
 * boss. Nothing spawns on Peaceful.
 *
 * <p>Every player is checked every {@link #CHECK_INTERVAL} ticks. The spawn
 * point is a random column within one of the structure's pieces, scanned from
 * the top for a sturdy floor with enough clear space above it.
 */
public final class StructureBosses {
    /** Every two seconds. */
    private static final int CHECK_INTERVAL = 40;
    /** Random candidate spawn points tried per check before giving up. */
    private static final int SPAWN_ATTEMPTS = 24;
    /** Never spawn a boss within 10 blocks of the player. */
    private static final double MIN_PLAYER_DISTANCE_SQR = 100.0;

    private static final Set<Identifier> FORTRESS = Set.of(
            Identifier.fromNamespaceAndPath("minecraft", "fortress"));
    /** The three Grand Bastion structure variants. */
    private static final Set<Identifier> GRAND_BASTIONS = Set.of(
            Identifier.fromNamespaceAndPath("an", "bastion_castle"),
            Identifier.fromNamespaceAndPath("an", "bastion_gallery"),
            Identifier.fromNamespaceAndPath("an", "bastion_prison"));

    private StructureBosses() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Checks run only on ticks that are a multiple of 40, so a boss can appear up to two
            // seconds after the player enters.
            if (server.getTickCount() % CHECK_INTERVAL != 0) return;
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player.isSpectator()) continue;
                if (!(player.level() instanceof ServerLevel level)) continue;
                if (level.dimension() != Level.NETHER) continue;
                // The last argument is how many blocks of clear space the boss needs above its
                // floor.
                check(level, player, FORTRESS, ModEntities.WITHER_SKELETON_KING, 3);
                check(level, player, GRAND_BASTIONS, ModEntities.MEGA_BRUTE, 3);
            }
        });
    }

    private static void check(ServerLevel level, ServerPlayer player,
                              Set<Identifier> watchedIds, EntityType<? extends Mob> boss, int height) {
        if (level.getDifficulty() == Difficulty.PEACEFUL) return;
        // The player must stand inside one of the structure's pieces, not just anywhere within its
        // overall bounds.
        StructureStart start = level.structureManager().getStructureWithPieceAt(player.blockPosition(),
                key -> matches(key, watchedIds));
        if (start == null || !start.isValid()) return;

        Optional<Identifier> structureId = level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                .getResourceKey(start.getStructure())
                .map(ResourceKey::identifier);
        if (structureId.isEmpty()) return;

        // The entry has the form "minecraft:fortress@<packed start chunk>". Two starts of the same
        // structure get different entries, so each one can spawn its own boss.
        String entry = structureId.get() + "@" + start.getChunkPos().pack();
        // The default is an immutable empty list, and the stored list is never changed in place.
        // It is copied before the new entry is added.
        List<String> spawned = level.getAttachedOrElse(ModAttachments.STRUCTURE_BOSSES_SPAWNED, List.of());
        if (spawned.contains(entry)) return;

        BlockPos pos = findSpawnPos(level, player, start, height);
        if (pos == null) return;

        // The entry is recorded only after a successful spawn. A null result or a missing spawn
        // point leaves the structure open for a retry at the next check.
        Mob mob = boss.spawn(level, pos, EntitySpawnReason.STRUCTURE);
        if (mob == null) return;
        // This keeps the boss from despawning once the player moves away.
        mob.setPersistenceRequired();

        List<String> updated = new ArrayList<>(spawned);
        updated.add(entry);
        level.setAttached(ModAttachments.STRUCTURE_BOSSES_SPAWNED, updated);
    }

    private static boolean matches(Holder<Structure> key, Set<Identifier> watchedIds) {
        // A holder with no registry key never matches.
        return key.unwrapKey().map(resourceKey -> watchedIds.contains(resourceKey.identifier())).orElse(false);
    }

    private static BlockPos findSpawnPos(ServerLevel level, ServerPlayer player,
                                         StructureStart start, int height) {
        List<StructurePiece> pieces = start.getPieces();
        if (pieces.isEmpty()) return null;
        RandomSource random = level.getRandom();

        for (int attempt = 0; attempt < SPAWN_ATTEMPTS; attempt++) {
            BoundingBox box = pieces.get(random.nextInt(pieces.size())).getBoundingBox();
            // The bounds are inclusive. For example, with minX 10 and maxX 14, nextInt(5) picks x
            // from 10 to 14.
            int x = box.minX() + random.nextInt(box.maxX() - box.minX() + 1);
            int z = box.minZ() + random.nextInt(box.maxZ() - box.minZ() + 1);
            // Columns whose chunk is not loaded are skipped, so the scan only reads blocks in
            // loaded chunks.
            if (!level.hasChunkAt(new BlockPos(x, box.minY(), z))) continue;

            // Top-down, so the highest qualifying floor in the column wins.
            for (int y = box.maxY(); y > box.minY(); y--) {
                BlockPos feet = new BlockPos(x, y, z);
                if (!level.getBlockState(feet.below()).isFaceSturdy(level, feet.below(), Direction.UP)) continue;
                if (!isClear(level, feet, height)) continue;
                // A floor that is too close ends this column. Lower floors in the same column are
                // not tried, and the next random column is picked instead.
                if (player.distanceToSqr(x + 0.5, y, z + 0.5) < MIN_PLAYER_DISTANCE_SQR) break; // try next attempt
                return feet;
            }
        }
        return null;
    }

    private static boolean isClear(ServerLevel level, BlockPos feet, int height) {
        for (int dy = 0; dy < height; dy++) {
            BlockPos pos = feet.above(dy);
            // Each of the height blocks from the feet upward must have no collision shape and no
            // fluid.
            if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) return false;
            if (!level.getFluidState(pos).isEmpty()) return false;
        }
        return true;
    }
}
