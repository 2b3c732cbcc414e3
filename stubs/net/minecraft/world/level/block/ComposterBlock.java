// Stand-in for Minecraft, written from this mod's calls: the composter. Each compostable item put in fills it a level
// with the item's chance; at level 7 it is ready 20 ticks later (level 8), and used then it gives bone meal.
package net.minecraft.world.level.block;

import java.util.Map;

import it.unimi.dsi.fastutil.objects.Object2FloatFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public class ComposterBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 8);
    /** Each compostable item's chance to raise the level. */
    public static final Object2FloatFunction<ItemLike> COMPOSTABLES = item -> Chances.CHANCES.getOrDefault(item, 0.0F);

    /** Read once the items exist (they are made after the blocks). */
    private static final class Chances {
        /**
         * Vanilla keeps many more in a mutable map that mods can add to; here these four are fixed
         * and every other item gets 0.
         */
        static final Map<ItemLike, Float> CHANCES = Map.of(
                Items.WHEAT_SEEDS, 0.3F, Items.BEETROOT_SEEDS, 0.3F, Items.APPLE, 0.65F, Items.BEETROOT, 0.65F);
    }

    public ComposterBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        int fill = state.getValue(LEVEL);
        if (fill < 8 && COMPOSTABLES.getFloat(stack.getItem()) > 0.0F) {
            if (fill < 7 && !level.isClientSide()) {
                // Vanilla also plays the fill sound and particles here; this stub does neither.
                addItem(player, state, level, pos, stack);
                if (!player.hasInfiniteMaterials()) {
                    stack.shrink(1);
                }
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /** A full composter gives its bone meal and is empty again. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (state.getValue(LEVEL) != 8) {
            return InteractionResult.PASS;
        }
        popResource(level, pos.above(), new ItemStack(Items.BONE_MEAL));
        level.setBlock(pos, state.setValue(LEVEL, 0), UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }

    /** Puts one item in: with its chance (always into an empty composter) the level goes up one. */
    static BlockState addItem(Entity entity, BlockState state, LevelAccessor level, BlockPos pos, ItemStack stack) {
        int fill = state.getValue(LEVEL);
        float chance = COMPOSTABLES.getFloat(stack.getItem());
        if ((fill != 0 || chance <= 0.0F) && level.getRandom().nextDouble() >= chance) {
            return state;
        }
        BlockState next = state.setValue(LEVEL, fill + 1);
        level.setBlock(pos, next, UPDATE_ALL);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(entity, next));
        if (fill + 1 == 7) {
            level.scheduleTick(pos, state.getBlock(), 20);
        }
        return next;
    }

    /** At level 7 the compost is ready. */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(LEVEL) == 7) {
            level.setBlock(pos, state.setValue(LEVEL, 8), UPDATE_ALL);
        }
    }
}
