/*
 * Locks two of the world options screen's buttons once the screen has built its widgets. It scans
 * the screen's children for cycle buttons and reads each one's label through
 * CycleButtonNameAccessor. A button whose label is the game mode or the allow-commands translation
 * key is made inactive and given the matching vanilla tooltip. Other widgets, and labels that are
 * not translatable components, are left untouched.
 */
package name.mite.be.client.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.WorldOptionsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Disables the Game Mode and Allow Commands buttons on the world options
 * screen, with vanilla's disabled tooltips. In dev mode the buttons stay
 * as vanilla leaves them.
 */
@Mixin(WorldOptionsScreen.class)
public abstract class WorldOptionsButtonLockMixin {

	/**
	 * Runs at TAIL so the buttons that init creates are already in children() when the scan
	 * starts.
	 */
	@Inject(method = "init", at = @At("TAIL"))
	private void mitebe2$lockButtons(CallbackInfo ci) {
		if (CommandsDisabled.isDevMode()) {
			return;
		}
		// The double cast goes through Object because the mixin class is not declared as a Screen,
		// even though at run time this is the screen instance.
		Screen self = (Screen) (Object) this;
		for (GuiEventListener listener : self.children()) {
			if (!(listener instanceof CycleButton<?> cycleButton)) {
				continue;
			}
			Component name = ((CycleButtonNameAccessor) cycleButton).mitebe2$getName();
			// Buttons are matched by translation key, not by displayed text, so the match holds in
			// any language.
			if (!(name.getContents() instanceof TranslatableContents translatable)) {
				continue;
			}
			String key = translatable.getKey();
			if ("selectWorld.gameMode".equals(key)) {
				cycleButton.active = false;
				// Reuses vanilla's hardcore tooltip constant as the explanation shown on the
				// disabled game mode button.
				cycleButton.setTooltip(WorldOptionsScreen.GAME_MODE_DISABLED_HARDCORE_TOOLTIP);
			} else if ("selectWorld.allowCommands".equals(key)) {
				cycleButton.active = false;
				cycleButton.setTooltip(WorldOptionsScreen.ALLOW_COMMANDS_DISABLED_TOOLTIP);
			}
		}
	}
}
