/*
 * Delays suffocation inside leaves. After Entity.isInWall returns true, it checks a flat box at
 * eye level for a suffocating block that is not tagged leaves, and such a block lets the true
 * result through at once. Otherwise the result is forced to false until the same entity has had
 * DETECTION_TICKS true results in a row. The count lives in a static map, and an entity's entry is
 * cleared whenever isInWall returns false or a solid block is found.
 */
package name.mite.be.mixin;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class LeafSuffocationDelayMixin {
	/**
	 * With 20, results 1 to 19 are turned to false and the 20th onward pass through.
	 */
	private static final int DETECTION_TICKS = 20;

	private static final Map<Entity, Integer> LEAF_DETECTION_TICKS = new WeakHashMap<>();

	@Inject(method = "isInWall", at = @At("RETURN"), cancellable = true)
	private void mitebe2$delayLeafSuffocation(CallbackInfoReturnable<Boolean> cir) {
		Entity self = (Entity) (Object) this;
		if (!cir.getReturnValue()) {
			if (!LEAF_DETECTION_TICKS.isEmpty()) {
				LEAF_DETECTION_TICKS.remove(self);
			}
			return;
		}

		// A suffocating non-leaf block at eye level counts at once; leaves
		// only count after DETECTION_TICKS consecutive ticks.
		float checkWidth = self.getBbWidth() * 0.8F;
		// For a bounding width of 0.6 the box is 0.48 by 0.48 with almost no height.
		AABB eyeBb = AABB.ofSize(self.getEyePosition(), checkWidth, 1.0E-6, checkWidth);
		boolean solidWall = BlockPos.betweenClosedStream(eyeBb).anyMatch(pos -> {
			var state = self.level().getBlockState(pos);
			return !state.isAir()
				&& !state.is(BlockTags.LEAVES)
				&& state.isSuffocating(self.level(), pos)
				&& Shapes.joinIsNotEmpty(state.getCollisionShape(self.level(), pos).move(pos), Shapes.create(eyeBb), BooleanOp.AND);
		});
		if (solidWall) {
			LEAF_DETECTION_TICKS.remove(self);
			return;
		}

		int ticks = LEAF_DETECTION_TICKS.merge(self, 1, Integer::sum);
		if (ticks < DETECTION_TICKS) {
			cir.setReturnValue(false);
		}
	}
}
