/*
 * Overrides the hardness that getDestroySpeed returns for netherrack with a fixed value derived
 * from stone's, leaving every other block's result untouched.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes netherrack harder to mine than stone.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class NetherrackHardnessMixin {
	private static final float STONE_HARDNESS = 1.5F;
	/**
	 * 1.5 times 1.5 gives 2.25.
	 */
	private static final float NETHERRACK_HARDNESS = STONE_HARDNESS * 1.5F;

	@Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
	private void mitebe2$netherrackHarderThanStone(BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
		BlockState self = (BlockState) (Object) this;
		if (self.is(Blocks.NETHERRACK)) {
			// The value replaces whatever the method returned for netherrack, regardless of that
			// earlier result.
			cir.setReturnValue(NETHERRACK_HARDNESS);
		}
	}
}
