/*
 * Before each server AI step of a bat, BatUnderworldAggression.huntTarget runs; when it reports
 * true, vanilla's step is cancelled for that tick.
 */
package name.mite.be.mixin;

import name.mite.be.event.BatUnderworldAggression;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ambient.Bat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Bat.class)
public abstract class BatUnderworldAggressionMixin {

    // Skips the bat's normal AI while it is hunting a target.
    @Inject(method = "customServerAiStep", at = @At("HEAD"), cancellable = true)
    private void mitebe2$huntPlayerInUnderworld(ServerLevel level, CallbackInfo ci) {
        // At runtime this object is the Bat itself; the cast goes through Object because the
        // compiler sees only the mixin type.
        Bat self = (Bat) (Object) this;
        if (BatUnderworldAggression.huntTarget(self, level)) {
            ci.cancel();
        }
    }
}
