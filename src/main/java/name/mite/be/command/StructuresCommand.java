/*
 * Registers a /structures command that goes through every StructureGenerationGates.Gate value in
 * declaration order. It sends one green line for each gate whose isUnlocked() is true, and a
 * single red line when no gate is unlocked.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.StructureGenerationGates;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /structures} -- reports, in green (ChatFormatting.GREEN) or red (ChatFormatting.RED),
 * whether the generation conditions for each gated structure have been met. See
 * {@link StructureGenerationGates} for the conditions themselves.
 */
public final class StructuresCommand {
	private StructuresCommand() {}

	public static void initialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("structures")
						.executes(StructuresCommand::report)));
	}

	private static int report(CommandContext<CommandSourceStack> context) {
		CommandSourceStack source = context.getSource();
		// Tracks whether any green line was sent, so the red fallback appears only when no gate at
		// all is unlocked.
		boolean anyUnlocked = false;
		for (StructureGenerationGates.Gate gate : StructureGenerationGates.Gate.values()) {
			if (gate.isUnlocked()) {
				anyUnlocked = true;
				source.sendSuccess(
						() -> Component.literal("Conditions for " + gate.label() + " generation are satisfied")
								.withStyle(ChatFormatting.GREEN),
						false);
			}
		}
		if (!anyUnlocked) {
			source.sendSuccess(
					() -> Component.literal("No conditions for any structure have been met")
							.withStyle(ChatFormatting.RED),
					false);
		}
		// Returns 1 in both cases, so the command reports success even when nothing is unlocked.
		return 1;
	}
}
