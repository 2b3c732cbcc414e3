/*
 * Cancels Mob.setTarget at its start when NetherStarPassiveMobs says the mob ignores the new
 * target, so the previous target stays set. A null target, which clears targeting, always goes
 * through to vanilla.
 */
package name.mite.be.mixin;

import name.mite.be.event.NetherStarPassiveMobs;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class NetherStarPassiveTargetMixin {
	@Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
	private void mitebe2$ignoreNetherStarHolder(LivingEntity target, CallbackInfo ci) {
		if (target != null && NetherStarPassiveMobs.ignores((Mob) (Object) this, target)) {
			ci.cancel();
		}
	}
}
