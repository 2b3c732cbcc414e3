/*
 * Adds sand-like falling to dirt by hooking the placement, neighbour-shape and tick methods shared
 * by every block. Placement and neighbour updates schedule a tick on the dirt itself, and that
 * tick tests the space below and spawns a falling entity.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Dirt falls like sand.
 *
 * Placing dirt or updating one of its neighbours schedules a block tick; on that tick the
 * dirt turns into a falling block entity if the block below it is free.
 */
@Mixin(BlockBehaviour.class)
public abstract class DirtGravityMixin {

    /**
     * TAIL runs after vanilla's placement logic, so the tick is scheduled once the block is in the
     * world.
     */
    @Inject(method = "onPlace", at = @At("TAIL"))
    private void mitebe2$scheduleFallOnPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston, CallbackInfo ci) {
        if (state.is(Blocks.DIRT)) {
            // The state is dirt, so this BlockBehaviour instance is the dirt block. The tick fires
            // two game ticks later.
            level.scheduleTick(pos, (Block) (Object) this, 2);
        }
    }

    /**
     * Fires on every neighbour change, so dirt left hanging after its support is removed gets a
     * new tick.
     */
    @Inject(method = "updateShape", at = @At("RETURN"))
    private void mitebe2$scheduleFallOnNeighborUpdate(
            BlockState state,
            LevelReader level,
            ScheduledTickAccess ticks,
            BlockPos pos,
            Direction directionToNeighbour,
            BlockPos neighbourPos,
            BlockState neighbourState,
            RandomSource random,
            CallbackInfoReturnable<BlockState> cir
    ) {
        if (state.is(Blocks.DIRT)) {
            // The returned shape is left unchanged; this only adds a tick.
            ticks.scheduleTick(pos, (Block) (Object) this, 2);
        }
    }

    /**
     * HEAD without cancelling, so vanilla's own tick logic still runs afterwards.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void mitebe2$fallLikeSand(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // Every block's tick passes through here, so anything that is not dirt leaves at once.
        if (!state.is(Blocks.DIRT)) {
            return;
        }
        if (FallingBlock.isFree(level.getBlockState(pos.below())) && pos.getY() >= level.getMinY()) {
            // Replaces the block with a falling entity carrying the same state.
            FallingBlockEntity.fall(level, pos, state);
        }
    }
}
