/*
 * Registers a debug command over two independent flags in RavagerSpawnConfig: blood-moon Ravager
 * spawns and underworld Ravager spawns. The bare command reads both flags and sends them in one
 * line. Each flag's own branch writes only that flag and confirms the new value, and nothing here
 * keeps the two in step.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.CommandsDisabled;
import name.mite.be.event.RavagerSpawnConfig;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /ravagerconfig} — toggles the blood-moon and underworld Ravager spawns kept in
 * {@link RavagerSpawnConfig}.
 * <p>
 * {@code /ravagerconfig} reports both states, {@code bloodmoon on|off} and {@code underworld on|off} flip one.
 */
public final class RavagerConfigCommand {

    private RavagerConfigCommand() {
    }

    /** Registers the command. Call once from the common initializer. */
    public static void initialize() {
        // The on and off literals sit under bloodmoon or underworld, so a bare /ravagerconfig
        // bloodmoon has no executes and Brigadier rejects it as incomplete.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("ravagerconfig")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(RavagerConfigCommand::reportState)
                        .then(Commands.literal("bloodmoon")
                                .then(Commands.literal("on").executes(context -> setBloodMoon(context, true)))
                                .then(Commands.literal("off").executes(context -> setBloodMoon(context, false))))
                        .then(Commands.literal("underworld")
                                .then(Commands.literal("on").executes(context -> setUnderworld(context, true)))
                                .then(Commands.literal("off").executes(context -> setUnderworld(context, false))))));
    }

    private static int reportState(CommandContext<CommandSourceStack> context) {
        // Both flags are read into locals before the message lambda is built, so the lambda
        // captures plain values fixed at execution time.
        boolean bloodMoon = RavagerSpawnConfig.isBloodMoonRavagersEnabled();
        boolean underworld = RavagerSpawnConfig.isUnderworldRavagersEnabled();
        context.getSource().sendSuccess(
                () -> Component.literal("Blood-moon ravagers: " + (bloodMoon ? "ON" : "OFF")
                        + ", underworld ravagers: " + (underworld ? "ON" : "OFF")), false);
        return 1;
    }

    private static int setBloodMoon(CommandContext<CommandSourceStack> context, boolean enabled) {
        RavagerSpawnConfig.setBloodMoonRavagersEnabled(enabled);
        context.getSource().sendSuccess(
                () -> Component.literal("Blood-moon ravagers turned " + (enabled ? "ON" : "OFF")), false);
        // As with setUnderworld, the result is 1 after turning on and 0 after turning off.
        return enabled ? 1 : 0;
    }

    private static int setUnderworld(CommandContext<CommandSourceStack> context, boolean enabled) {
        // Only the underworld flag changes; the blood-moon setting stays as it was.
        RavagerSpawnConfig.setUnderworldRavagersEnabled(enabled);
        context.getSource().sendSuccess(
                () -> Component.literal("Underworld ravagers turned " + (enabled ? "ON" : "OFF")), false);
        return enabled ? 1 : 0;
    }
}
