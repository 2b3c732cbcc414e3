/*
 * Stops every mob from targeting an obsidian golem: the head of Mob.setTarget is cancelled when
 * the new target is that entity, so the mob's previous target stays in place.
 */
package name.mite.be.mixin;

import name.mite.be.entity.ObsidianGolemEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class ObsidianGolemNoAggroMixin {
	@Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
	private void mitebe2$ignoreObsidianGolem(LivingEntity target, CallbackInfo ci) {
		if (target instanceof ObsidianGolemEntity) {
			ci.cancel();
		}
	}
}
