/*
 * Lets arrows shot by skeletons ignore leaves: when such an arrow hits a block tagged as leaves,
 * block-hit handling is cancelled at its head, so none of vanilla's response runs for that hit.
 */
package name.mite.be.mixin;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class SkeletonArrowLeafPassthroughMixin {
	@Inject(method = "onHitBlock", at = @At("HEAD"), cancellable = true)
	private void mitebe2$passThroughLeaves(BlockHitResult hitResult, CallbackInfo ci) {
		AbstractArrow self = (AbstractArrow) (Object) this;
		// Arrows from players, other owners or no owner keep normal behaviour.
		if (!(self.getOwner() instanceof AbstractSkeleton)) {
			return;
		}
		BlockState state = self.level().getBlockState(hitResult.getBlockPos());
		if (state.is(BlockTags.LEAVES)) {
			ci.cancel();
		}
	}
}
