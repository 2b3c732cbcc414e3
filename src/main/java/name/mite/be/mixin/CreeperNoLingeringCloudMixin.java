package name.mite.be.mixin;

import net.minecraft.world.entity.monster.Creeper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Creepers no longer leave a lingering effect cloud when they explode; the explosion itself
 * is unchanged.
 */
@Mixin(Creeper.class)
public abstract class CreeperNoLingeringCloudMixin {

    /**
     * Cancels at HEAD for every creeper, whatever effects it carries.
     */
    @Inject(method = "spawnLingeringCloud", at = @At("HEAD"), cancellable = true)
    private void mitebe2$noLingeringCloud(CallbackInfo ci) {
        ci.cancel(); // the lingering cloud doesn't spawn
    }
}
