package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@code /xp} -- tells the calling player their total XP points and level, and returns the point
 * count. It is registered onto the existing {@code xp} node, which is then opened to every source.
 */
public final class XpCommand {
	private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/xp-command");

	/**
	 * Looked up once on first use and then reused for every later registration.
	 */
	private static Field requirementField;
	private static Field redirectField;

	private XpCommand() {}

	public static void initialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(Commands.literal("xp")
					.executes(XpCommand::report));
			// Registering merges into vanilla's existing xp node, which keeps its own requirement
			// and redirect until they are overwritten here; a missing node is left alone.
			detachFromVanillaXp(dispatcher.getRoot().getChild("xp"));
		});
	}

	/**
	 * Lets every source use the {@code xp} node and drops its redirect, so {@code /xp} runs this
	 * command instead of forwarding to vanilla's. The fields are set reflectively because
	 * {@link CommandNode} has no setters for them; failure only logs a warning.
	 */
	private static void detachFromVanillaXp(CommandNode<CommandSourceStack> node) {
		if (node == null) {
			return;
		}
		try {
			// Replaces the permission check with one that accepts every source.
			requirementField().set(node, (Predicate<CommandSourceStack>) source -> true);
			// With no redirect, dispatch runs this node's own command instead of forwarding to
			// another node.
			redirectField().set(node, null);
		} catch (ReflectiveOperationException e) {
			// On failure the node stays as it was and registration carries on.
			LOGGER.warn("mite-be-2: couldn't detach /xp from vanilla's own 'xp' command node - it may still silently require op/cheats permission", e);
		}
	}

	private static Field requirementField() throws NoSuchFieldException {
		if (requirementField == null) {
			Field field = CommandNode.class.getDeclaredField("requirement");
			field.setAccessible(true);
			requirementField = field;
		}
		return requirementField;
	}

	private static Field redirectField() throws NoSuchFieldException {
		if (redirectField == null) {
			Field field = CommandNode.class.getDeclaredField("redirect");
			field.setAccessible(true);
			redirectField = field;
		}
		return redirectField;
	}

	private static int report(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		CommandSourceStack source = context.getSource();
		// Throws for sources that are not players, such as the console, which fails the command.
		ServerPlayer player = source.getPlayerOrException();
		int points = player.totalExperience;
		source.sendSuccess(
				() -> Component.literal("You have " + points + " XP point(s) (level " + player.experienceLevel + ")."),
				false);
		// Returning the point count makes the command result equal to the total XP points.
		return points;
	}
}
