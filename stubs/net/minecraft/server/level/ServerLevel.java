// Stand-in for Minecraft, written from this mod's calls: a dimension of the integrated server; each tick it counts
// the game time, skips the night when its players have slept, ticks the players in it, spawns mobs about them
// (NaturalSpawner, unless the spawn_mobs rule is off), loads the chunks near them (a chunk first made takes its
// creatures), then every other entity of its list in a loaded chunk (those removed leave the list), and each chunk
// counts the ticks players spent in it (local difficulty). Entities are also filed by chunk, to be found by area.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.block.state.BlockState;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.clock.ClockTimeMarkers;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final Holder<Biome> biome;
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    private final StructureManager structureManager = new StructureManager();
    private final Map<Long, Long> inhabitedTime = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** The same entities by the chunk column they stand in, so that a box is searched in the columns it meets. */
    private final Map<Long, List<Entity>> entitiesByChunk = new HashMap<>();
    /** How far past a column a box is searched: half the widest entity added, at least 2 blocks. */
    private double searchMargin = 2.0;
    /** How many chunks around a player stay loaded. */
    private static final int SIMULATION_DISTANCE = 10;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    /** The chunk each player stood in when the loaded chunks were last worked out. */
    private List<Long> playerChunks = List.of();
    private final PoiManager poiManager = new PoiManager(this);
    /** Fabric API's data attachments on the level. */
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
        this.biome = Biomes.holder(dimension == NETHER ? Biomes.NETHER_WASTES : dimension == END ? Biomes.THE_END : Biomes.PLAINS);
    }

    /** The flat stand-in world has one biome per dimension (plains, nether wastes, the end) but where /fillbiome set one. */
    public Holder<Biome> getBiome(BlockPos pos) {
        return biomes.getOrDefault(quartKey(pos), biome);
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    /** Sets the biome of the 4x4x4 cell holding the spot, as /fillbiome does. */
    public void setBiome(BlockPos pos, Holder<Biome> biome) {
        biomes.put(quartKey(pos), biome);
    }

    private static BlockPos quartKey(BlockPos pos) {
        return new BlockPos(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        A value = getAttached(type);
        return value != null ? value : defaultValue;
    }

    public boolean hasAttached(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <A> A removeAttached(AttachmentType<A> type) {
        return (A) attachments.remove(type);
    }

    /** The world spawn, which all dimensions share. */
    public LevelData.RespawnData getRespawnData() {
        return server.getRespawnData();
    }

    public void setRespawnData(LevelData.RespawnData respawnData) {
        server.setRespawnData(respawnData);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(player -> player.level() == this).toList();
    }

    public WeatherData getWeatherData() {
        return server.getWeatherData();
    }

    public long getSeed() {
        return server.getSeed();
    }

    /** Clear skies again, as the weather cycle starts over. */
    public void resetWeatherCycle() {
        server.setWeatherParameters(0, 0, false, false);
    }

    public GameRules getGameRules() {
        return server.getGameRules();
    }

    /**
     * Counts the game time; when enough players have slept long enough (the playersSleepingPercentage rule), moves
     * this dimension's clock to the next morning and wakes them. Then ticks the players and the block entities.
     */
    public void tick(BooleanSupplier haveTime) {
        gameTime++;
        if (enoughPlayersSlept(getGameRules().get(GameRules.PLAYERS_SLEEPING_PERCENTAGE))) {
            Optional<Holder<WorldClock>> clock = dimensionTypeRegistration().value().defaultClock();
            if (clock.isPresent()) {
                server.clockManager().moveToTimeMarker(clock.get(), ClockTimeMarkers.WAKE_UP_FROM_SLEEP);
            }
            // Rain goes on after the night is skipped here; vanilla also resets the weather cycle
            // when it is raining and the weather rule is on.
            wakeUpAllPlayers();
        }
        for (ServerPlayer player : players()) {
            player.tick();
            // Only the chunk a player stands in gains time, one per player per tick; vanilla
            // counts every chunk within mob-spawning range of a player, once a tick.
            inhabitedTime.merge(chunkKey(player.blockPosition().getX(), player.blockPosition().getZ()), 1L, Long::sum);
        }
        if (getGameRules().get(GameRules.SPAWN_MOBS)) {
            NaturalSpawner.spawnForLevel(this, isSpawningMonsters(), gameTime % 400L == 0L);
        }
        updateLoadedChunks();
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && isPositionEntityTicking(entity.blockPosition())) {
                entity.tick();
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) {
                entities.remove(entity);
                entitiesByChunk.get(chunkKey(entity.getBlockX(), entity.getBlockZ())).remove(entity);
                ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
            }
        }
        tickRandomBlocks(getGameRules().get(GameRules.RANDOM_TICK_SPEED));
        getBlockTicks().tick(gameTime, (pos, block) -> {
            if (getBlockState(pos).is(block)) {
                getBlockState(pos).tick(this, pos, getRandom());
            }
        });
        tickBlockEntities();
    }

    /** The level closes as the server stops: its entities unload (Fabric's ENTITY_UNLOAD for each). */
    public void close() {
        for (Entity entity : List.copyOf(entities)) {
            ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
        }
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** The chunk at those chunk coordinates when it is loaded, else null. */
    LevelChunk loadedChunk(int chunkX, int chunkZ) {
        long key = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return loadedChunks.contains(key) ? chunk(key) : null;
    }

    /** Whether entities there tick and are sent to the clients: its chunk is within the loaded distance of a player here. */
    public boolean isPositionEntityTicking(BlockPos pos) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() == this
                    && new ChunkPos(player.blockPosition()).getChessboardDistance(new ChunkPos(pos)) <= SIMULATION_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    /** The chunk holding the position. */
    public LevelChunk getChunkAt(BlockPos pos) {
        return chunk(chunkKey(pos.getX(), pos.getZ()));
    }

    private LevelChunk chunk(long key) {
        return chunks.computeIfAbsent(key, k -> new LevelChunk(this, (int) (k >> 32), (int) (long) k));
    }

    /** Chunks near a player are loaded, the others unloaded; Fabric's chunk events fire as each comes or goes. */
    private void updateLoadedChunks() {
        List<Long> centres = players().stream().map(player -> chunkKey(player.getBlockX(), player.getBlockZ())).toList();
        if (centres.equals(playerChunks)) {
            return;
        }
        playerChunks = centres;
        Set<Long> near = new HashSet<>();
        for (ServerPlayer player : players()) {
            for (int dx = -SIMULATION_DISTANCE; dx <= SIMULATION_DISTANCE; dx++) {
                for (int dz = -SIMULATION_DISTANCE; dz <= SIMULATION_DISTANCE; dz++) {
                    near.add(chunkKey(player.getBlockX() + dx * 16, player.getBlockZ() + dz * 16));
                }
            }
        }
        for (Long key : List.copyOf(loadedChunks)) {
            if (!near.contains(key)) {
                loadedChunks.remove(key);
                ServerChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(this, chunk(key));
            }
        }
        for (Long key : near) {
            if (!loadedChunks.contains(key)) {
                boolean generated = !chunks.containsKey(key);
                loadedChunks.add(key);
                if (generated) {
                    BlockPos corner = new BlockPos((int) (key >> 32) << 4, getMaxY(), (int) (long) key << 4);
                    NaturalSpawner.spawnMobsForChunkGeneration(this, getBiome(corner), new ChunkPos(corner), getRandom());
                }
                ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk(key), generated);
            }
        }
    }

    /** Each block in a loaded chunk takes a random tick with a chance of the randomTickSpeed rule in 4096 a tick. */
    private void tickRandomBlocks(int speed) {
        for (BlockPos pos : changedPositions()) {
            if (loadedChunks.contains(chunkKey(pos.getX(), pos.getZ())) && getRandom().nextInt(4096) < speed) {
                BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) {
                    state.randomTick(this, pos, getRandom());
                }
            }
        }
    }

    private boolean enoughPlayersSlept(int percentage) {
        List<ServerPlayer> active = players().stream().filter(player -> !player.isSpectator()).toList();
        int needed = Math.max(1, (int) Math.ceil(active.size() * percentage / 100.0));
        return active.stream().filter(ServerPlayer::isSleepingLongEnough).count() >= needed;
    }

    private void wakeUpAllPlayers() {
        for (ServerPlayer player : players()) {
            if (player.isSleeping()) {
                player.stopSleepInBed();
            }
        }
    }

    private static long chunkKey(int blockX, int blockZ) {
        return ((long) (blockX >> 4) << 32) | ((blockZ >> 4) & 0xFFFFFFFFL);
    }

    /** The local difficulty at a position, as it is read when a mob spawns there. */
    /** Monsters spawn unless the difficulty is Peaceful. */
    public boolean isSpawningMonsters() {
        return getDifficulty() != Difficulty.PEACEFUL;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        long inhabited = inhabitedTime.getOrDefault(chunkKey(pos.getX(), pos.getZ()), 0L);
        return new DifficultyInstance(getDifficulty(), getOverworldClockTime(), inhabited, getMoonBrightness());
    }

    /** Adds the entity to the level, which loads it (Fabric's ENTITY_LOAD); false when it was already removed. */
    public boolean addFreshEntity(Entity entity) {
        // Only the same object is refused here; vanilla also refuses an entity whose UUID the
        // level already has.
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        entitiesByChunk.computeIfAbsent(chunkKey(entity.getBlockX(), entity.getBlockZ()), k -> new ArrayList<>()).add(entity);
        searchMargin = Math.max(searchMargin, entity.getBbWidth() / 2.0);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    /** Adds an entity that keeps its UUID, as one loaded from disk; false when the level already has that UUID. */
    public boolean addWithUUID(Entity entity) {
        for (Entity other : getAllEntities()) {
            if (other.getUUID().equals(entity.getUUID())) {
                return false;
            }
        }
        return addFreshEntity(entity);
    }

    /** Adds the entity and whatever rides it; nothing rides here. */
    public void addFreshEntityWithPassengers(Entity entity) {
        addFreshEntity(entity);
    }

    public PoiManager getPoiManager() {
        return poiManager;
    }

    /** The living Ender Dragons in the level. */
    public List<EnderDragon> getDragons() {
        List<EnderDragon> dragons = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof EnderDragon dragon && dragon.isAlive()) {
                dragons.add(dragon);
            }
        }
        return dragons;
    }

    /** Every entity in the level: the players, then the others in the order they came. */
    public Iterable<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>(players());
        all.addAll(entities);
        all.removeIf(Entity::isRemoved);
        return all;
    }

    /** An entity moved from {@code old}: it is filed under the chunk column it now stands in. */
    public void entityMoved(Entity entity, Vec3 old) {
        long from = chunkKey(Mth.floor(old.x), Mth.floor(old.z));
        long to = chunkKey(entity.getBlockX(), entity.getBlockZ());
        List<Entity> column = entitiesByChunk.get(from);
        if (from != to && column != null && column.remove(entity)) {
            entitiesByChunk.computeIfAbsent(to, k -> new ArrayList<>()).add(entity);
        }
    }

    /** The players, then the other entities in the order they came, whose box meets {@code box}. */
    private List<Entity> entitiesIn(AABB box) {
        List<Entity> found = new ArrayList<>();
        for (ServerPlayer player : players()) {
            if (!player.isRemoved() && player.getBoundingBox().intersects(box)) {
                found.add(player);
            }
        }
        List<Entity> others = new ArrayList<>();
        for (int x = Mth.floor(box.minX - searchMargin) >> 4; x <= Mth.floor(box.maxX + searchMargin) >> 4; x++) {
            for (int z = Mth.floor(box.minZ - searchMargin) >> 4; z <= Mth.floor(box.maxZ + searchMargin) >> 4; z++) {
                for (Entity entity : entitiesByChunk.getOrDefault(chunkKey(x << 4, z << 4), List.of())) {
                    if (!entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                        others.add(entity);
                    }
                }
            }
        }
        others.sort(java.util.Comparator.comparingInt(Entity::getId));
        found.addAll(others);
        return found;
    }

    /** The entities but {@code except} whose box meets {@code box} and that pass the filter. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entitiesIn(box)) {
            if (entity != except && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** The entities of a type whose box meets {@code box} and that pass the filter. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> getEntities(EntityType<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entitiesIn(box)) {
            if (entity.getType() == type && filter.test((T) entity)) {
                found.add((T) entity);
            }
        }
        return found;
    }

    /** The entities of a class, not spectating, whose box meets {@code box}. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entitiesIn(box)) {
            if (type.isInstance(entity) && !entity.isSpectator()) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends LivingEntity> T getNearestEntity(Class<? extends T> type, LivingEntity from, AABB box) {
        T nearest = null;
        for (T entity : getEntitiesOfClass(type, box)) {
            if (entity != from && entity.isAlive() && (nearest == null || from.distanceToSqr(entity) < from.distanceToSqr(nearest))) {
                nearest = entity;
            }
        }
        return nearest;
    }

    /** The nearest living player within {@code distance} (any distance when negative) that passes the test. */
    public Player getNearestPlayer(double x, double y, double z, double distance, Predicate<Entity> predicate) {
        Player nearest = null;
        double best = -1.0;
        for (ServerPlayer player : players()) {
            // Dead players are always skipped here; vanilla skips them only when the predicate
            // does.
            if (!player.isAlive() || predicate != null && !predicate.test(player)) {
                continue;
            }
            double d = player.distanceToSqr(x, y, z);
            if ((distance < 0.0 || d < distance * distance) && (best < 0.0 || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /** Whether a living, non-spectating player is within {@code distance} of the point. */
    public boolean hasNearbyAlivePlayer(double x, double y, double z, double distance) {
        return getNearestPlayer(x, y, z, distance, player -> !player.isSpectator()) != null;
    }

    /** Whether the entity's box meets no block that stops motion. */
    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        // Any block that blocks motion counts as a full cube here; vanilla tests the blocks'
        // collision shapes, colliding entities such as boats, and the world border.
        for (int x = Mth.floor(box.minX); x < Mth.ceil(box.maxX); x++) {
            for (int y = Mth.floor(box.minY); y < Mth.ceil(box.maxY); y++) {
                for (int z = Mth.floor(box.minZ); z < Mth.ceil(box.maxZ); z++) {
                    if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Sets off an explosion of {@code radius} at the spot, caused by {@code source}. */
    public ServerExplosion explode(Entity source, double x, double y, double z, float radius,
            ExplosionInteraction interaction) {
        ServerExplosion explosion = new ServerExplosion(this, source, new Vec3(x, y, z), radius, interaction);
        explosion.explode();
        return explosion;
    }

    /** Particles go to the clients of the players within 32 blocks, who draw them; answers how many were sent to. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        int sent = 0;
        for (ServerPlayer player : players()) {
            if (player.distanceToSqr(x, y, z) < 32.0 * 32.0) {
                player.connection.send(new ClientboundLevelParticlesPacket(particle, x, y, z, count, xDist, yDist, zDist, speed));
                sent++;
            }
        }
        return sent;
    }

}
