package name.mite.be.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.world.level.storage.PrimaryLevelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports commands as not allowed for every world, unless
 * {@link CommandsDisabled#isDevMode() dev mode} is on.
 */
@Mixin(PrimaryLevelData.class)
public abstract class AllowCommandsLockMixin {

    /**
     * Cancels at HEAD, so while dev mode is off the stored setting is never read. In dev mode the
     * stored value is returned unchanged.
     */
    @Inject(method = "isAllowCommands", at = @At("HEAD"), cancellable = true)
    private void mitebe2$lockAllowCommands(CallbackInfoReturnable<Boolean> cir) {
        if (!CommandsDisabled.isDevMode()) {
            cir.setReturnValue(false);
        }
    }
}
