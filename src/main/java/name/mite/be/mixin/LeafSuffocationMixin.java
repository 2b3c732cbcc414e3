/*
 * Makes every block state tagged as leaves report itself as suffocating. The hook runs on return
 * and only rewrites a false result, so states that already suffocate are untouched and a non-leaf
 * state's false result is kept.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.level.block.state.BlockBehaviour$BlockStateBase")
public abstract class LeafSuffocationMixin {
	@Inject(method = "isSuffocating", at = @At("RETURN"), cancellable = true)
	private void mitebe2$leavesSuffocate(BlockGetter level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
		if (cir.getReturnValue()) {
			return;
		}

		BlockState state = (BlockState) (Object) this;
		if (state.is(BlockTags.LEAVES)) {
			cir.setReturnValue(true);
		}
	}
}
