/*
 * Registers a debug command that reads or sets the blood-moon forced-aggro flag kept in
 * BloodMoonAggroConfig. The bare command reads the flag, while the on and off branches write it.
 * Each path sends a confirmation line back to whoever issued it.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.BloodMoonAggroConfig;
import name.mite.be.event.CommandsDisabled;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /bloodmoonaggro on|off} — reports or toggles blood-moon forced aggro.
 */
public final class BloodMoonAggroCommand {

    private BloodMoonAggroCommand() {
    }

    /** Registers the command. Call once from the common initializer. */
    public static void initialize() {
        // The requires check hides the whole tree, both subcommands included, from any source that
        // fails canUseDebugCommands.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("bloodmoonaggro")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(BloodMoonAggroCommand::reportState)
                        .then(Commands.literal("on").executes(context -> setEnabled(context, true)))
                        .then(Commands.literal("off").executes(context -> setEnabled(context, false)))));
    }

    private static int reportState(CommandContext<CommandSourceStack> context) {
        boolean enabled = BloodMoonAggroConfig.isEnabled();
        context.getSource().sendSuccess(
                () -> Component.literal("Blood-moon forced aggro: " + (enabled ? "ON" : "OFF")), false);
        // Reporting succeeds with result 1 whatever the flag's value is.
        return 1;
    }

    private static int setEnabled(CommandContext<CommandSourceStack> context, boolean enabled) {
        BloodMoonAggroConfig.setEnabled(enabled);
        context.getSource().sendSuccess(
                () -> Component.literal("Blood-moon forced aggro turned " + (enabled ? "ON" : "OFF")), false);
        // The result mirrors the new value, 1 after turning on and 0 after turning off, so the
        // command result shows which way the flag was set.
        return enabled ? 1 : 0;
    }
}
