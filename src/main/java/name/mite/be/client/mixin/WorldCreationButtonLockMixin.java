package name.mite.be.client.mixin;

import java.util.function.Consumer;

import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Greys out the Allow Commands button on the world creation tabs unless
 * dev mode is on. The check wraps the visitor passed to
 * {@code visitChildren}, so every child widget is inspected as it is
 * visited.
 */
@Mixin(GridLayoutTab.class)
public abstract class WorldCreationButtonLockMixin {

	/**
	 * Replaces the visitor argument on entry, so every child is checked before the caller's
	 * consumer sees it.
	 */
	@ModifyVariable(method = "visitChildren", at = @At("HEAD"), argsOnly = true)
	private Consumer<AbstractWidget> mitebe2$wrapVisitor(Consumer<AbstractWidget> childrenConsumer) {
		return widget -> {
			mitebe2$maybeLock(widget);
			childrenConsumer.accept(widget);
		};
	}

	private static void mitebe2$maybeLock(AbstractWidget widget) {
		if (CommandsDisabled.isDevMode()) {
			return;
		}
		if (!(widget instanceof CycleButton<?> cycleButton)) {
			return;
		}
		Component name = ((CycleButtonNameAccessor) cycleButton).mitebe2$getName();
		// Buttons are recognised only by their translatable label key, so a button with a literal
		// label is never locked.
		if (mitebe2$isLockedLabel(name)) {
			widget.active = false;
		}
	}

	/**
	 * Matches only the AllowCommands button.
	 */
	private static boolean mitebe2$isLockedLabel(Component name) {
		// Labels that are not translatable never match.
		if (!(name.getContents() instanceof TranslatableContents translatable)) {
			return false;
		}
		String key = translatable.getKey();
		return "selectWorld.allowCommands".equals(key);
	}
}
