// Stand-in for Minecraft, written from this mod's calls: the plain natural spawner. Each tick, per category (monsters
// each tick unless Peaceful, passive creatures every 400 ticks), 32 spots in random chunks within 8 chunks of each
// player, at a random height, are tried while the level holds fewer of the category than its cap per
// chunk (MobCategory.getMaxInstancesPerChunk) times the players (one 17x17 chunk area each); from there packs of the biome's mobs (its spawn list through mobsAt) spawn at
// spots 24 to 128 blocks from the nearest player that pass the type's placement and spawn rules. A chunk first made
// takes packs of its biome's creatures while a roll stays under the biome's creature probability.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.gamerules.GameRules;

public final class NaturalSpawner {
    private static final int CHUNK_RADIUS = 8;
    private static final int ATTEMPTS_PER_PLAYER = 32;
    private static final double MIN_DISTANCE_SQR = 24.0 * 24.0;
    private static final double DESPAWN_DISTANCE_SQR = 128.0 * 128.0;

    private NaturalSpawner() {
    }

    /** One spawning pass: for each category, spots in random chunks around each player, while under its cap. */
    public static void spawnForLevel(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
        List<ServerPlayer> players = level.players().stream().filter(player -> !player.isSpectator()).toList();
        if (players.isEmpty()) {
            return;
        }
        RandomSource random = level.getRandom();
        for (MobCategory category : MobCategory.values()) {
            if (category == MobCategory.MISC || (category.isFriendly() ? !spawnFriendlies : !spawnEnemies)) {
                continue;
            }
            // Each player adds a full cap here; Minecraft scales the cap by the spawnable chunks
            // around all players over 289, so overlapping areas count once.
            int cap = category.getMaxInstancesPerChunk() * players.size();
            int[] count = {count(level, category)};
            for (ServerPlayer player : players) {
                for (int attempt = 0; attempt < ATTEMPTS_PER_PLAYER && count[0] < cap; attempt++) {
                    int x = ((player.getBlockX() >> 4) + random.nextInt(2 * CHUNK_RADIUS + 1) - CHUNK_RADIUS << 4) + random.nextInt(16);
                    int z = ((player.getBlockZ() >> 4) + random.nextInt(2 * CHUNK_RADIUS + 1) - CHUNK_RADIUS << 4) + random.nextInt(16);
                    // Height spans the whole build range here; Minecraft draws it only up to the
                    // column's surface height plus one.
                    int y = level.getMinY() + random.nextInt(level.getMaxY() - level.getMinY() + 1);
                    spawnCategoryForPosition(category, level, new BlockPos(x, y, z), count, cap);
                }
            }
        }
    }

    /** The mobs of the category that count toward its cap: those that may despawn. */
    private static int count(ServerLevel level, MobCategory category) {
        int count = 0;
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Mob mob && mob.getType().getCategory() == category && !mob.isPersistenceRequired()) {
                count++;
            }
        }
        return count;
    }

    /** Up to three packs from the spot, each of one kind drawn from the spawn list there, stepping randomly about. */
    private static void spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos start, int[] count, int cap) {
        RandomSource random = level.getRandom();
        if (level.getBlockState(start).blocksMotion()) {
            return;
        }
        for (int pack = 0; pack < 3; pack++) {
            int x = start.getX();
            int z = start.getZ();
            MobSpawnSettings.SpawnerData data = null;
            SpawnGroupData groupData = null;
            int size = 1 + random.nextInt(4);
            for (int i = 0; i < size; i++) {
                x += random.nextInt(6) - random.nextInt(6);
                z += random.nextInt(6) - random.nextInt(6);
                BlockPos pos = new BlockPos(x, start.getY(), z);
                Player nearest = level.getNearestPlayer(x + 0.5, pos.getY(), z + 0.5, -1.0, null);
                if (nearest == null) {
                    return;
                }
                double distSqr = nearest.distanceToSqr(x + 0.5, pos.getY(), z + 0.5);
                if (distSqr <= MIN_DISTANCE_SQR) {
                    continue;
                }
                if (data == null) {
                    data = mobsAt(level, category, pos, level.getBiome(pos)).getRandom(random).orElse(null);
                    if (data == null) {
                        break;
                    }
                    size = data.minCount() + random.nextInt(1 + data.maxCount() - data.minCount());
                }
                // Requiring air is this stub's own test; Minecraft asks the type's spawn
                // placement, so water mobs spawn in water.
                if (distSqr > DESPAWN_DISTANCE_SQR || !level.getBlockState(pos).isAir()
                        || !SpawnPlacements.checkSpawnRules(data.type(), level, EntitySpawnReason.NATURAL, pos, random)
                        || !(data.type().create(level, EntitySpawnReason.NATURAL) instanceof Mob mob)) {
                    continue;
                }
                mob.snapTo(x + 0.5, pos.getY(), z + 0.5, random.nextFloat() * 360.0F, 0.0F);
                if (isValidPositionForMob(level, mob, distSqr)) {
                    groupData = mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), EntitySpawnReason.NATURAL, groupData);
                    level.addFreshEntityWithPassengers(mob);
                    if (++count[0] >= cap) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * The creatures of a chunk as it is first made: a pack of one kind from the biome's list while a roll stays under
     * its creature probability, each mob given four tries, stepping about the chunk, at the top of the column.
     */
    public static void spawnMobsForChunkGeneration(ServerLevel level, Holder<Biome> biome, ChunkPos chunkPos,
            RandomSource random) {
        MobSpawnSettings settings = biome.value().getMobSettings();
        WeightedList<MobSpawnSettings.SpawnerData> mobs = settings.getMobs(MobCategory.CREATURE);
        if (mobs.isEmpty() || !level.getGameRules().get(GameRules.SPAWN_MOBS)) {
            return;
        }
        int xo = chunkPos.getMinBlockX();
        int zo = chunkPos.getMinBlockZ();
        while (random.nextFloat() < settings.getCreatureProbability()) {
            MobSpawnSettings.SpawnerData data = mobs.getRandom(random).orElseThrow();
            int count = data.minCount() + random.nextInt(1 + data.maxCount() - data.minCount());
            SpawnGroupData groupData = null;
            int x = xo + random.nextInt(16);
            int z = zo + random.nextInt(16);
            for (int i = 0; i < count; i++) {
                boolean placed = false;
                for (int attempt = 0; !placed && attempt < 4; attempt++) {
                    BlockPos pos = new BlockPos(x, level.getHeight(SpawnPlacements.getHeightmapType(data.type()), x, z), z);
                    if (SpawnPlacements.checkSpawnRules(data.type(), level, EntitySpawnReason.CHUNK_GENERATION, pos, random)
                            && data.type().create(level, EntitySpawnReason.CHUNK_GENERATION) instanceof Mob mob) {
                        mob.snapTo(x + 0.5, pos.getY(), z + 0.5, random.nextFloat() * 360.0F, 0.0F);
                        if (level.noCollision(mob)) {
                            groupData = mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos),
                                    EntitySpawnReason.CHUNK_GENERATION, groupData);
                            level.addFreshEntityWithPassengers(mob);
                            placed = true;
                        }
                    }
                    x = Mth.clamp(x + random.nextInt(5) - random.nextInt(5), xo, xo + 15);
                    z = Mth.clamp(z + random.nextInt(5) - random.nextInt(5), zo, zo + 15);
                }
            }
        }
    }

    /** The biome's spawn list for the category at the spot. */
    public static WeightedList<MobSpawnSettings.SpawnerData> mobsAt(ServerLevel level, MobCategory category, BlockPos pos,
            Holder<Biome> biome) {
        return biome.value().getMobSettings().getMobs(category);
    }

    /** Whether the mob may stay where it is about to spawn: near enough to a player to be kept, and not stuck in blocks. */
    public static boolean isValidPositionForMob(ServerLevel level, Mob entity, double maxDespawnDistSq) {
        if (maxDespawnDistSq > DESPAWN_DISTANCE_SQR && entity.removeWhenFarAway(maxDespawnDistSq)) {
            return false;
        }
        // Minecraft also asks the mob's checkSpawnRules and checkSpawnObstruction here; this stub
        // tests collision alone.
        return level.noCollision(entity);
    }
}
