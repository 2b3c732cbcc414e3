/*
 * Checks the hardness getDestroySpeed returns and replaces an exact zero with MIN_HARDNESS, unless
 * the state is air or any fire block.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives zero-hardness blocks, other than air and fire, a small non-zero
 * hardness so they are no longer broken instantly.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class NoInstantMiningMixin {
	private static final float MIN_HARDNESS = 0.1F;

	@Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
	private void mitebe2$noInstantMining(BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
		// Only exactly zero is raised; positive values pass through unchanged, and so do negative
		// ones, such as an unbreakable block's.
		if (cir.getReturnValueF() != 0.0F) {
			return;
		}
		BlockState state = (BlockState) (Object) this;
		if (state.isAir() || state.getBlock() instanceof BaseFireBlock) {
			return;
		}
		// A block whose hardness was 0 now reports 0.1 instead.
		cir.setReturnValue(MIN_HARDNESS);
	}
}
