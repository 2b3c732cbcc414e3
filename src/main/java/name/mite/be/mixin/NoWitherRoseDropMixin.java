/*
 * Cancels LivingEntity.createWitherRose at its start for every entity and every killer, so none of
 * the vanilla body runs and the killer argument is never read.
 */
package name.mite.be.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels every wither-rose drop.
 */
@Mixin(LivingEntity.class)
public abstract class NoWitherRoseDropMixin {
	@Inject(method = "createWitherRose", at = @At("HEAD"), cancellable = true)
	private void mitebe2$noWitherRose(LivingEntity killer, CallbackInfo ci) {
		ci.cancel();
	}
}
