/*
 * Calls NetherStarPassiveMobs.tick at the start of each tick of the two entity classes named in
 * the annotation, cast to Mob. Targets are given by name, so neither class is needed at compile
 * time.
 */
package name.mite.be.mixin;

import name.mite.be.event.NetherStarPassiveMobs;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
	"com.github.alexthe666.alexsmobs.entity.EntityCrimsonMosquito",
	"com.github.alexthe666.alexsmobs.entity.EntitySoulVulture"
})
public abstract class NetherStarPassiveTickMixin {
	@Inject(method = "tick", at = @At("HEAD"))
	private void mitebe2$dropNetherStarHolder(CallbackInfo ci) {
		NetherStarPassiveMobs.tick((Mob) (Object) this);
	}
}
