/*
 * Forces getDestroyProgress to zero at its start, skipping the vanilla calculation, in two cases.
 * The first is a block that needs the correct tool for drops when the player lacks that tool. The
 * second is a block tagged as a log when LogsUnbreakableByHand rejects the main-hand item. In
 * every other case the vanilla computation runs.
 */
package name.mite.be.mixin;

import name.mite.be.event.LogsUnbreakableByHand;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class NoProgressWithoutCorrectToolMixin {
	/** Blocks that need the correct tool, and logs without a tool that can break them,
	 *  make no breaking progress at all. */
	@Inject(method = "getDestroyProgress", at = @At("HEAD"), cancellable = true)
	private void mitebe2$noProgressWithoutCorrectTool(Player player, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
		BlockState state = (BlockState) (Object) this;
		if (state.requiresCorrectToolForDrops() && !player.hasCorrectToolForDrops(state)) {
			cir.setReturnValue(0.0F);
			return;
		}
		// For logs, only the main-hand item is checked, not the player's full tool state.
		if (state.is(BlockTags.LOGS) && !LogsUnbreakableByHand.canBreakLogs(player.getMainHandItem())) {
			cir.setReturnValue(0.0F);
		}
	}
}
