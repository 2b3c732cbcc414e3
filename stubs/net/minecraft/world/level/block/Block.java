// Stand-in for Minecraft, written from this mod's calls: a block and its states, one for each value of its
// properties. Broken by a player with the right tool it drops its own item, if it has one; the stand-in has no item
// entities, so what a block drops goes straight to the nearest player in the level, as if picked up.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create();
        this.defaultState = stateDefinition.any();
    }

    /** The codec of a block built from its properties alone. */
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
        // The factory is ignored here; Minecraft's codec builds the block from it.
        return new MapCodec<>("properties");
    }

    /** Adds the block's state properties; a plain block has none. */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** The client's random display tick (particles, ambient sounds); a plain block shows nothing. */
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * What the block drops: a roll of its loot table, blocks/<id>, when the data holds one; otherwise (the stand-in
     * has no tables for most blocks) its own item, when it has one.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Entity breaker, ItemStack tool) {
        Identifier id = state.getBlock().getId().identifier();
        ResourceKey<LootTable> table = ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
        if (level.getServer().reloadableRegistries().hasLootTable(table)) {
            return level.getServer().reloadableRegistries().getLootTable(table).getRandomItems(new LootContext(level, breaker));
        }
        // Minecraft drops nothing for a block without a loot table; falling back to the block's
        // own item is this stub's behaviour.
        Item item = state.getBlock().asItem();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker,
                                     ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            getDrops(state, serverLevel, pos, blockEntity, breaker, tool).forEach(stack -> popResource(level, pos, stack));
            state.spawnAfterBreak(serverLevel, pos, tool, true);
        }
    }

    /** Drops the stack at the block: the nearest player in the level picks it up. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level instanceof ServerLevel serverLevel && !stack.isEmpty()) {
            // Minecraft spawns an item entity at the block; with no player in the level this stub
            // drops nothing.
            serverLevel.players().stream()
                    .min(Comparator.comparingDouble((ServerPlayer player) -> player.position().distanceToSqr(pos.getBottomCenter())))
                    .ifPresent(player -> player.getInventory().add(stack));
        }
    }

    /** Drops the stack out of the given face of the block. */
    public static void popResourceFromFace(Level level, BlockPos pos, Direction face, ItemStack stack) {
        popResource(level, pos.relative(face), stack);
    }

    /** A player broke the block: it counts in their statistics, tires them a little, and drops. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        player.awardStat(Stats.BLOCK_MINED.get(this));
        player.causeFoodExhaustion(0.005F);
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    /** The state the block is placed in, or null where it cannot go; a plain block takes its default state. */
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    /** A living entity placed the block from the stack; a plain block has nothing more to do. */
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    /** Called once the block is gone; a plain block has nothing more to do. */
    public void destroy(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    public String getDescriptionId() {
        return "block." + getId().identifier().getNamespace() + "." + getId().identifier().getPath();
    }

    /** The block's name, in the player's language. */
    public MutableComponent getName() {
        return Component.translatable(getDescriptionId());
    }

    /** The item that places this block, or air when it has none. */
    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    @Override
    public String toString() {
        return "Block{" + getId().identifier() + "}";
    }
}
