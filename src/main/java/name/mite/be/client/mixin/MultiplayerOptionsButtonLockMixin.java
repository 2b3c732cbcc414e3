/*
 * Greys out the game mode and allow-commands cycle buttons on the multiplayer options screen once
 * it has built its widgets, unless dev mode is on. Buttons are matched by the translation key of
 * their label, read through CycleButtonNameAccessor.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.MultiplayerOptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiplayerOptionsScreen.class)
public abstract class MultiplayerOptionsButtonLockMixin {

    /**
     * Running at TAIL means every child widget already exists; setting active to false keeps the
     * buttons visible but stops interaction.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void mitebe2$lockButtons(CallbackInfo ci) {
        if (CommandsDisabled.isDevMode()) return;

        Screen self = (Screen) (Object) this;
        for (GuiEventListener listener : self.children()) {
            if (listener instanceof CycleButton<?> cycleButton) {
                Component name = ((CycleButtonNameAccessor) cycleButton).mitebe2$getName();
                if (mitebe2$isLockedLabel(name)) {
                    cycleButton.active = false;
                }
            }
        }
    }

    /**
     * Labels that are literal or any other non-translatable text never match, so those buttons
     * stay enabled.
     */
    private static boolean mitebe2$isLockedLabel(Component name) {
        if (name.getContents() instanceof TranslatableContents translatable) {
            String key = translatable.getKey();
            return "selectWorld.gameMode".equals(key) || "selectWorld.allowCommands".equals(key);
        }
        return false;
    }
}
