/*
 * Adjusts the per-chunk spawn cap after vanilla computes it: the creature category gets double its
 * value, the monster category is handed to UnderworldMobCap, and other categories are left alone.
 */
package name.mite.be.mixin;

import name.mite.be.event.UnderworldMobCap;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobCategory.class)
public abstract class PassiveMobCapMixin {
	@Inject(method = "getMaxInstancesPerChunk", at = @At("RETURN"), cancellable = true)
	private void mitebe2$doublePassiveMobCap(CallbackInfoReturnable<Integer> cir) {
		MobCategory self = (MobCategory) (Object) this;
		if (self == MobCategory.CREATURE) {
			// For example, a base creature cap of 10 becomes 20.
			cir.setReturnValue(cir.getReturnValue() * 2);
		} else if (self == MobCategory.MONSTER) {
			cir.setReturnValue(UnderworldMobCap.maxInstancesPerChunk(cir.getReturnValue()));
		}
	}
}
