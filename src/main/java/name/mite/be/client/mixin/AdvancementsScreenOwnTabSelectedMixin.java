/*
 * When the advancements screen finishes initialising, selects this mod's tab if its root
 * advancement is among the screen's tabs. The screen then opens on that tab instead of the one
 * vanilla chose.
 */
package name.mite.be.client.mixin;

import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementsScreen.class)
public abstract class AdvancementsScreenOwnTabSelectedMixin {
    private static final Identifier MITEBE2_ROOT = Identifier.fromNamespaceAndPath("mite-be-2", "main/root");

    @Shadow
    @Final
    private ClientAdvancements advancements;

    @Shadow
    @Final
    private Map<AdvancementHolder, AdvancementTab> tabs;

    @Inject(method = "init", at = @At("TAIL"))
    private void mitebe2$selectOwnTab(CallbackInfo ci) {
        // Only the root identifier is known here, so the tab keys are scanned and compared by id.
        // If none match, the selection made by vanilla init stays as it was.
        for (AdvancementHolder holder : this.tabs.keySet()) {
            if (MITEBE2_ROOT.equals(holder.id())) {
                this.advancements.setSelectedTab(holder, true);
                return;
            }
        }
    }
}
