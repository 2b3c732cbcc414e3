/*
 * Widens skeletons' line-of-sight test. When vanilla says a skeleton cannot see its target, the
 * line from eye to eye is sampled, and sight is granted if every sampled block is air or leaves.
 * Other mobs, and positive vanilla answers, pass through unchanged.
 */
package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Sensing.class)
public abstract class SkeletonSeeThroughLeavesMixin {
	/**
	 * Spacing, in blocks, between sample points along the eye-to-eye segment.
	 */
	private static final double STEP_SIZE = 0.25;

	@Shadow
	private Mob mob;

	@Inject(method = "hasLineOfSight", at = @At("RETURN"), cancellable = true)
	private void mitebe2$seeThroughLeaves(Entity target, CallbackInfoReturnable<Boolean> cir) {
		if (cir.getReturnValue()) {
			return;
		}
		if (!(this.mob instanceof AbstractSkeleton skeleton)) {
			return;
		}
		if (SkeletonSeeThroughLeavesMixin.onlyLeavesBetween(skeleton, target)) {
			cir.setReturnValue(true);
		}
	}

	private static boolean onlyLeavesBetween(Entity viewer, Entity target) {
		Level level = viewer.level();
		Vec3 from = viewer.getEyePosition();
		Vec3 to = target.getEyePosition();
		Vec3 delta = to.subtract(from);
		double length = delta.length();
		// Eyes at practically the same spot have nothing between them.
		if (length < 1.0E-6) {
			return true;
		}
		// For example, a 10-block line gives 40 steps, so 39 interior points are sampled 0.25
		// blocks apart; the two endpoints are not checked.
		int steps = (int) Math.ceil(length / STEP_SIZE);
		BlockPos lastChecked = null;
		for (int i = 1; i < steps; ++i) {
			Vec3 point = from.add(delta.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(point);
			// Consecutive samples that fall in the same block are checked only once.
			if (pos.equals(lastChecked)) {
				continue;
			}
			lastChecked = pos;
			BlockState state = level.getBlockState(pos);
			if (state.isAir() || state.is(BlockTags.LEAVES)) {
				continue;
			}
			return false;
		}
		return true;
	}
}
