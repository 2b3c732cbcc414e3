/*
 * Takes over the composter's item-adding step: the HEAD injection works out the new fill level
 * itself and always cancels with a result, so vanilla's addItem body never runs.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces {@link ComposterBlock#addItem}: each item's compost chance is doubled (capped at 1),
 * and once the next fill level would reach {@link #MITEBE2_STAGES} the composter jumps straight
 * to the ready level 7.
 */
@Mixin(ComposterBlock.class)
public abstract class ComposterDoubleChanceMixin {
    @Unique private static final float MITEBE2_CHANCE_MULTIPLIER = 2.0f;
    // Fill level from which the composter goes directly to level 7.
    @Unique private static final int MITEBE2_STAGES = 6;

    @Inject(method = "addItem", at = @At("HEAD"), cancellable = true)
    private static void mitebe2$doubledCompostChance(@Nullable Entity entity, BlockState state, LevelAccessor level, BlockPos pos, ItemStack stack, CallbackInfoReturnable<BlockState> cir) {
        int fillLevel = state.getValue(ComposterBlock.LEVEL);
        float chance = Math.min(1.0f, ComposterBlock.COMPOSTABLES.getFloat(stack.getItem()) * MITEBE2_CHANCE_MULTIPLIER);
        // Because && binds tighter than ||, an empty composter always accepts an item with any
        // positive chance. Otherwise a roll decides: for example, a 0.65 item becomes 1.3, is
        // capped to 1.0 and always succeeds.
        if (fillLevel == 0 && chance > 0.0f || level.getRandom().nextDouble() < chance) {
            // For example, at level 5, 5 + 1 = 6 reaches MITEBE2_STAGES, so the level jumps to 7
            // instead of 6; at level 4 it simply becomes 5.
            int nextLevel = fillLevel + 1 >= MITEBE2_STAGES ? 7 : fillLevel + 1;
            BlockState next = state.setValue(ComposterBlock.LEVEL, nextLevel);
            level.setBlock(pos, next, Block.UPDATE_ALL);
            level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(entity, next));
            if (nextLevel == 7) {
                // Only the step into level 7 schedules a block tick, 20 ticks out, on the
                // composter's own block.
                level.scheduleTick(pos, state.getBlock(), 20);
            }
            cir.setReturnValue(next);
        } else {
            // A failed roll returns the unchanged state, and nothing is written to the level.
            cir.setReturnValue(state);
        }
    }
}
