// Stand-in for Minecraft, written from this mod's calls: a level reads its difficulty from the world's data and keeps
// the time of day, which advances one per tick. The world is flat and computed from the height, not
// generated: overworld bedrock at -64, deepslate below 0, stone to 59, dirt 60-62, grass block at 63, air above; the
// Nether netherrack below 64 over bedrock at 0, with lava at 31; the End end stone below 50; Deep Underworld's
// dimension the overworld's ground from its bedrock at 0, under a ceiling. Blocks placed or broken are kept in a map over that.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.ticks.LevelTicks;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public static final ResourceKey<Level> END = dimensionKey("the_end");

    private final DamageSources damageSources = new DamageSources();
    private final ResourceKey<Level> dimension;
    private final Holder<DimensionType> dimensionType;
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected long gameTime;
    private EnvironmentAttributeSystem environmentAttributes;
    private final LevelTicks<Block> blockTicks = new LevelTicks<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final RandomSource random = RandomSource.create();

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.dimensionType = Holder.direct(new DimensionType(
                dimension == OVERWORLD ? Optional.of(WorldClock.OVERWORLD) : Optional.empty()));
    }

    private static ResourceKey<Level> dimensionKey(String path) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", path));
    }

    public abstract MinecraftServer getServer();

    public RandomSource getRandom() {
        return random;
    }

    public FuelValues fuelValues() {
        return getServer().fuelValues();
    }

    public PotionBrewing potionBrewing() {
        return getServer().potionBrewing();
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public Holder<DimensionType> dimensionTypeRegistration() {
        return dimensionType;
    }

    public boolean isClientSide() {
        // Always false here; in Minecraft a client's level answers true.
        return false;
    }

    /** The sky, fog and moon as they are here, built once with the default layers. */
    public EnvironmentAttributeSystem environmentAttributes() {
        if (environmentAttributes == null) {
            environmentAttributes = EnvironmentAttributeSystem.builder().addDefaultLayers(this).build();
        }
        return environmentAttributes;
    }

    /** Ticks since the world began; never moved by /time or sleep. */
    public long getGameTime() {
        return gameTime;
    }

    /** Day as beds see it: outside the night from 12542 to 23459 of the overworld's day. */
    public boolean isBrightOutside() {
        long timeOfDay = Math.floorMod(getOverworldClockTime(), 24000L);
        return timeOfDay < 12542L || timeOfDay >= 23460L;
    }

    /** The overworld's clock: the time of day counted from the first morning, moved by /time set and sleep. */
    public long getOverworldClockTime() {
        return getServer().clockManager().getTotalTicks(WorldClock.OVERWORLD);
    }

    /** The world's difficulty, kept in the world data. */
    public Difficulty getDifficulty() {
        return getServer().getWorldData().getDifficulty();
    }

    /** Full moon 1.0 on the first night, down to 0.0 at new moon four nights later, and back. */
    public float getMoonBrightness() {
        int phase = (int) (getOverworldClockTime() / 24000L % 8L);
        return Math.abs(4 - phase) / 4.0F;
    }

    /** The players in this level. */
    public List<? extends Player> players() {
        // Always empty here, so getNearestPlayer always gives null; Minecraft lists the level's
        // players.
        return List.of();
    }

    /** The nearest living, non-spectating player within {@code distance} of the entity (any distance when negative). */
    public Player getNearestPlayer(net.minecraft.world.entity.Entity entity, double distance) {
        Player nearest = null;
        for (Player player : players()) {
            double d = player.distanceToSqr(entity);
            if (player.isAlive() && !player.isSpectator() && (distance < 0.0 || d < distance * distance)
                    && (nearest == null || d < nearest.distanceToSqr(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /** One above the highest non-air block of the column (every height map reads the same in the stand-in). */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxY(); y >= getMinY(); y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) {
                return y + 1;
            }
        }
        return getMinY();
    }

    /** The number of block layers from the bottom of the world to its top. */
    public int getHeight() {
        return getMaxY() - getMinY() + 1;
    }

    public int getMinY() {
        return dimension == OVERWORLD ? -64 : 0;
    }

    public int getMaxY() {
        return dimension == OVERWORLD ? 319 : dimension == NETHER ? 127 : 255;
    }

    /** The height, in sections of 16, of the section at that index counted from the bottom of the level. */
    public int getSectionYFromSectionIndex(int index) {
        return (getMinY() >> 4) + index;
    }

    /** The states a section holds: the flat world's at its 16 heights and those placed within it. */
    public Set<BlockState> statesInSection(int chunkX, int sectionY, int chunkZ) {
        Set<BlockState> states = new HashSet<>();
        for (int y = sectionY << 4; y < (sectionY + 1) << 4; y++) {
            states.add(terrainAt(y));
        }
        changedBlocks.forEach((pos, state) -> {
            if (pos.getX() >> 4 == chunkX && pos.getY() >> 4 == sectionY && pos.getZ() >> 4 == chunkZ) {
                states.add(state);
            }
        });
        return states;
    }

    /** The block the flat world has at this height before anything is placed or broken. */
    protected BlockState terrainAt(int y) {
        if (y < getMinY()) {
            return Blocks.AIR.defaultBlockState();
        }
        if (dimension == NETHER) {
            return (y == 0 ? Blocks.BEDROCK : y == 31 ? Blocks.LAVA : y < 64 ? Blocks.NETHERRACK : Blocks.AIR).defaultBlockState();
        }
        if (dimension == END) {
            return (y < 50 ? Blocks.END_STONE : Blocks.AIR).defaultBlockState();
        }
        if (dimension != OVERWORLD && !underworld() || y > 63) {
            return Blocks.AIR.defaultBlockState();
        }
        if (y == getMinY()) {
            return Blocks.BEDROCK.defaultBlockState();
        }
        return (y < 0 ? Blocks.DEEPSLATE : y < 60 ? Blocks.STONE : y < 63 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState();
    }

    private boolean underworld() {
        return dimension.identifier().getNamespace().equals("deepunderworld");
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState changed = changedBlocks.get(pos);
        return changed != null ? changed : terrainAt(pos.getY());
    }

    /** The block entity of a placed block that carries one. */
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Places the state; false when the block there is already in that state or the height is outside the world. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are only passed on to neighbours: neighbour shape updates always run here,
        // while Minecraft reads the flags to skip them or the client update.
        if (pos.getY() < getMinY() || pos.getY() > getMaxY() || getBlockState(pos) == state) {
            return false;
        }
        BlockState old = getBlockState(pos);
        changedBlocks.put(pos.immutable(), state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos.immutable(), state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos.immutable(), blockEntity);
                }
            }
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).setBlockState(state);
        }
        state.onPlace(this, pos.immutable(), old, false);
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.relative(direction);
            BlockState neighbour = getBlockState(neighbourPos);
            BlockState updated = neighbour.updateShape(this, this, neighbourPos, direction.getOpposite(), pos, state, random);
            if (updated != neighbour) {
                setBlock(neighbourPos, updated, flags);
            }
        }
        return true;
    }

    /** Where blocks were placed or broken over the flat world. */
    protected List<BlockPos> changedPositions() {
        return List.copyOf(changedBlocks.keySet());
    }

    /** The ticks scheduled for blocks, each run when due if the block is still there. */
    public LevelTicks<Block> getBlockTicks() {
        return blockTicks;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.schedule(pos, block, gameTime + delay);
    }

    /** Rain falls on the spot: it rains, nothing solid stands in the spot and it is open to the sky above. */
    public boolean isRainingAt(BlockPos pos) {
        // No biome is read here; Minecraft also needs the biome to give rain, not snow or nothing,
        // at the spot.
        return isRaining() && !getBlockState(pos).blocksMotion() && canSeeSky(pos.above());
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    /** Rain falls in the overworld only (the Nether and the End have no weather), by the world's weather. */
    public boolean isRaining() {
        return dimension == OVERWORLD && getServer().getWeatherData().isRaining();
    }

    /** Runs the ticker each block entity's block gives for it. */
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (blockEntities.get(blockEntity.getBlockPos()) == blockEntity && state.getBlock() instanceof EntityBlock entityBlock) {
                tickBlockEntity(entityBlock, state, blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T blockEntity) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) {
            ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }

    /** A sound at a point, heard by the players near it (all but the one given): printed as the subtitle line. */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf("[Sound] %s at %.1f %.1f %.1f%n", sound.location(), x, y, z);
    }

    public void playSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }

    /** A sound at a block, heard by the players near it (all but the one given): printed as the subtitle line. */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[Sound] " + sound.location() + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
    }

    /** A sound only the local client hears, such as a block's ambient sound; the stand-in client plays nothing. */
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** A particle the local client shows; the stand-in client draws nothing. */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    /** No vibration listener lives in the stand-in world to hear it. */
    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Air replaces even a water or lava block here, and isMoving is ignored; Minecraft leaves
        // the block's fluid in place.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // --- What mobs read of the world: registries, sky, light, sight, explosions ---

    public RegistryAccess registryAccess() {
        return RegistryAccess.SERVER;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /** Open to the sky: no block but air at the spot or above it (a dimension with a ceiling never is). */
    @Override
    public boolean canSeeSky(BlockPos pos) {
        if (dimension == NETHER || underworld()) {
            return false;
        }
        for (int y = Math.max(pos.getY(), getMinY()); y <= getMaxY(); y++) {
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
                return false;
            }
        }
        return true;
    }

    /** Daylight under open sky: 15 by day, 4 by night; nothing else here gives off light. */
    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return canSeeSky(pos) ? (isBrightOutside() ? 15 : 4) : 0;
    }

    /** Every chunk of the flat stand-in world is there; a spot is loaded when it is within the world's height. */
    public boolean hasChunkAt(BlockPos pos) {
        return pos.getY() >= getMinY() && pos.getY() <= getMaxY();
    }

    public boolean isLoaded(BlockPos pos) {
        return hasChunkAt(pos);
    }

    /** The fluid at the spot: water or lava where their block stands, else none. */
    public FluidState getFluidState(BlockPos pos) {
        BlockState state = getBlockState(pos);
        // A waterlogged block gives no fluid here, unlike Minecraft, and the fluid carries no
        // level or flowing state.
        return new FluidState(state.is(Blocks.WATER) || state.is(Blocks.LAVA) ? state.getBlock() : null);
    }

    public boolean isWaterAt(BlockPos pos) {
        return getBlockState(pos).is(Blocks.WATER);
    }

    public boolean isLavaAt(BlockPos pos) {
        return getBlockState(pos).is(Blocks.LAVA);
    }

    /** Whether the straight line between the two points meets no block that stops motion. */
    public boolean clearLine(Vec3 from, Vec3 to) {
        double distance = Math.sqrt(from.distanceToSqr(to));
        int steps = Math.max(1, (int) Math.ceil(distance / 0.1));
        BlockPos last = null;
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.x() + (to.x() - from.x()) * t, from.y() + (to.y() - from.y()) * t,
                    from.z() + (to.z() - from.z()) * t);
            if (!pos.equals(last)) {
                last = pos;
                if (getBlockState(pos).blocksMotion()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** What an explosion may do to blocks. */
    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT,
        TRIGGER
    }
}
