package name.mite.be.client.mixin;

import net.minecraft.SystemReport;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Guards Handbook's BookCrashHandler: its appendToCrashReport is skipped while the client or its
 * GUI is not yet initialized (mc.gui is null), e.g. during an early startup crash. This is a no-op
 * once mc and gui are ready.
 */
@Mixin(targets = "handbook.client.handler.BookCrashHandler")
public abstract class HandbookCrashHandlerGuardMixin {

    /**
     * Cancelling at HEAD drops Handbook's whole section from the report, not just the part that
     * reads the GUI.
     */
    @Inject(method = "appendToCrashReport", at = @At("HEAD"), cancellable = true)
    private static void mitebe2$guardNullGui(SystemReport systemReport, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // The mc null check covers crashes that happen before the client instance exists.
        if (mc == null || mc.gui == null) {
            ci.cancel();
        }
    }
}
