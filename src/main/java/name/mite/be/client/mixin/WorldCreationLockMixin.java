package name.mite.be.client.mixin;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.world.Difficulty;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Outside dev mode, world creation cannot select Creative, always reports
 * Hard difficulty and always reports commands as disallowed.
 */
@Mixin(WorldCreationUiState.class)
public abstract class WorldCreationLockMixin {

	/**
	 * Ignores attempts to switch the game mode to Creative.
	 */
	@Inject(method = "setGameMode", at = @At("HEAD"), cancellable = true)
	private void mitebe2$blockCreativeSelection(WorldCreationUiState.SelectedGameMode gameMode, CallbackInfo ci) {
		// Cancelling keeps the previous game mode. Other modes pass through, and in dev mode
		// Creative passes too.
		if (gameMode == WorldCreationUiState.SelectedGameMode.CREATIVE && !CommandsDisabled.isDevMode()) {
			ci.cancel();
		}
	}

	/**
	 * Reports commands as off, whatever the stored value is.
	 */
	@Inject(method = "isAllowCommands", at = @At("HEAD"), cancellable = true)
	private void mitebe2$lockAllowCommandsDisplay(CallbackInfoReturnable<Boolean> cir) {
		// Only the getter is overridden. The stored flag is left as it was and shows again in dev
		// mode.
		if (!CommandsDisabled.isDevMode()) {
			cir.setReturnValue(false);
		}
	}

	/**
	 * Reports Hard without changing the stored difficulty.
	 */
	@Inject(method = "getDifficulty", at = @At("HEAD"), cancellable = true)
	private void mitebe2$lockDifficultyToHard(CallbackInfoReturnable<Difficulty> cir) {
		if (!CommandsDisabled.isDevMode()) {
			cir.setReturnValue(Difficulty.HARD);
		}
	}
}
