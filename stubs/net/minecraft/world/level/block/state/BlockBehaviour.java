// Stand-in for Minecraft, written from this mod's calls: a block's behaviour from its properties (id, hardness,
// whether it needs the right tool to drop), and the state base class whose hardness and per-tick mining progress the
// mod's mixins adjust.
package net.minecraft.world.level.block.state;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    private final ResourceKey<Block> id;
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Block id not set");
        this.properties = properties;
    }

    public ResourceKey<Block> getId() {
        return id;
    }

    /** Whether the state takes random ticks; none does unless its block says so. */
    protected boolean isRandomlyTicking(BlockState state) {
        return false;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** The block was placed where another state stood. */
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /**
     * A neighbour changed: the state this block takes next to it (a plain block keeps its own). The level asks each
     * of the six neighbours of a block that was set.
     */
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        return state;
    }

    /** A tick scheduled for the block is due; a plain block does nothing. */
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** An entity stands in the block; most blocks do nothing to it. */
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** Using the block with an item in hand; by default the item does nothing to it and the hand counts as empty. */
    protected InteractionResult useItemOn(ItemStack itemStack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /** Using the block with an empty hand (or with an item that did nothing to it); nothing happens by default. */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called after a block is broken and dropped; a plain block spawns nothing more (ores would drop experience). */
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    public static class Properties {
        private ResourceKey<Block> id;
        private float destroyTime;
        private boolean requiresCorrectToolForDrops;
        private boolean air;
        private boolean hasCollision = true;
        private StatePredicate isSuffocating = (state, level, pos) -> state.blocksMotion();

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        /**
         * Sets only the hardness here; Minecraft's one-argument strength also sets the blast
         * resistance to the same value.
         */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties instabreak() {
            return strength(0.0F);
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        /**
         * Air also loses its collision here; in Minecraft air() only marks the block as air and
         * noCollission is asked for apart.
         */
        public Properties air() {
            this.air = true;
            return noCollission();
        }

        /** Whether an entity whose eyes are in the block suffocates; by default a block that stops motion does. */
        public Properties isSuffocating(StatePredicate predicate) {
            this.isSuffocating = predicate;
            return this;
        }

        /** Nothing stops at the block: entities, sight and movement pass through. */
        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }
    }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public abstract static class BlockStateBase {
        private final Block owner;
        private final float destroySpeed;
        private final boolean requiresCorrectToolForDrops;
        private final boolean isAir;
        private final boolean blocksMotion;

        protected BlockStateBase(Block owner) {
            this.owner = owner;
            this.destroySpeed = owner.properties.destroyTime;
            this.requiresCorrectToolForDrops = owner.properties.requiresCorrectToolForDrops;
            this.isAir = owner.properties.air;
            this.blocksMotion = owner.properties.hasCollision;
        }

        protected abstract BlockState asState();

        public boolean isRandomlyTicking() {
            return owner.isRandomlyTicking(asState());
        }

        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.randomTick(asState(), level, pos, random);
        }

        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
            owner.onPlace(asState(), level, pos, oldState, movedByPiston);
        }

        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour,
                BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            return owner.updateShape(asState(), level, ticks, pos, directionToNeighbour, neighbourPos, neighbourState, random);
        }

        public boolean isSuffocating(BlockGetter level, BlockPos pos) {
            return owner.properties.isSuffocating.test(asState(), level, pos);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.tick(asState(), level, pos, random);
        }

        public Block getBlock() {
            return owner;
        }

        public boolean is(Block block) {
            return owner == block;
        }

        public boolean is(TagKey<Block> tag) {
            return BuiltInRegistries.BLOCK.getTagOrEmpty(tag).contains(BuiltInRegistries.BLOCK.wrapAsHolder(owner));
        }

        public void entityInside(Level level, BlockPos pos, Entity entity) {
            owner.entityInside(asState(), level, pos, entity);
        }

        public InteractionResult useItemOn(ItemStack itemStack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.useItemOn(itemStack, asState(), level, hit.getBlockPos(), player, hand, hit);
        }

        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
            return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
        }

        public boolean isAir() {
            return isAir;
        }

        /** Whether the block is solid to entities, their movement and their sight. */
        public boolean blocksMotion() {
            return blocksMotion;
        }

        /** Whether that face is whole and solid enough to stand on: every solid block here is a full cube. */
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, net.minecraft.core.Direction direction) {
            return blocksMotion;
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            // Always a full cube or nothing here, unlike Minecraft, where each block gives its own
            // collision shape.
            return blocksMotion ? Shapes.block() : Shapes.empty();
        }

        public boolean requiresCorrectToolForDrops() {
            return requiresCorrectToolForDrops;
        }

        public void spawnAfterBreak(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
            owner.spawnAfterBreak(asState(), level, pos, tool, dropExperience);
        }

        /** The hardness: -1 for a block that cannot be broken. */
        public float getDestroySpeed(BlockGetter level, BlockPos pos) {
            return destroySpeed;
        }

        /** The share of the block a player breaks per tick: their speed over the hardness, slower without the right tool. */
        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            float hardness = getDestroySpeed(level, pos);
            if (hardness == -1.0F) {
                return 0.0F;
            }
            int slowdown = player.hasCorrectToolForDrops(asState()) ? 30 : 100;
            return player.getDestroySpeed(asState()) / hardness / slowdown;
        }
    }
}
