/*
 * Two HEAD injections on Player cancel the vanilla checks and return true unconditionally, so the
 * player's hunger level no longer affects eating or sprinting.
 */
package name.mite.be.mixin;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Players can always eat, even at full hunger, and always have enough food
 * to sprint.
 */
@Mixin(Player.class)
public abstract class HeartBoundFoodMixin {
    @Inject(method = "canEat(Z)Z", at = @At("HEAD"), cancellable = true)
    private void mitebe2$alwaysEat(boolean ignoreHunger, CallbackInfoReturnable<Boolean> cir) {
        // The ignoreHunger argument is unused; setting a return value on a cancellable callback
        // skips the original method body.
        cir.setReturnValue(true);
    }

    @Inject(method = "hasEnoughFoodToDoExhaustiveManoeuvres()Z",
            at = @At("HEAD"), cancellable = true)
    private void mitebe2$alwaysSprint(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }
}
