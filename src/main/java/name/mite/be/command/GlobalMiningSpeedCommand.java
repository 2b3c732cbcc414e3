/*
 * Registers a /barehanddebuff command that reads or changes the bare-hand mining debuff flag held
 * by GlobalMiningSpeed. With no argument it only reports the flag. The on, off and toggle branches
 * write the flag and then report the new value, so every handler returns 1 when the debuff ends up
 * on and 0 when it ends up off.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.CommandsDisabled;
import name.mite.be.event.GlobalMiningSpeed;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class GlobalMiningSpeedCommand {
    private GlobalMiningSpeedCommand() {
    }

    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("barehanddebuff")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(GlobalMiningSpeedCommand::reportState)
                        .then(Commands.literal("on")
                                .executes(context -> setState(context, true)))
                        .then(Commands.literal("off")
                                .executes(context -> setState(context, false)))
                        .then(Commands.literal("toggle")
                                .executes(GlobalMiningSpeedCommand::toggleState))
        ));
    }

    private static int reportState(CommandContext<CommandSourceStack> context) {
        boolean enabled = GlobalMiningSpeed.isBareHandDebuffEnabled();
        // Passing false as the second argument keeps the message with the caller instead of also
        // broadcasting it to other operators.
        context.getSource().sendSuccess(
                () -> Component.literal("Bare-hand mining debuff is currently " + (enabled ? "ON" : "OFF")),
                false
        );
        return enabled ? 1 : 0;
    }

    private static int setState(CommandContext<CommandSourceStack> context, boolean enabled) {
        GlobalMiningSpeed.setBareHandDebuffEnabled(enabled);
        context.getSource().sendSuccess(
                () -> Component.literal("Bare-hand mining debuff turned " + (enabled ? "ON" : "OFF")),
                false
        );
        return enabled ? 1 : 0;
    }

    private static int toggleState(CommandContext<CommandSourceStack> context) {
        // The flag is read and then written in two separate calls, and the message reports the
        // value just written: a flag that was OFF is set to ON, reported as ON, and the command
        // returns 1.
        boolean enabled = !GlobalMiningSpeed.isBareHandDebuffEnabled();
        GlobalMiningSpeed.setBareHandDebuffEnabled(enabled);
        context.getSource().sendSuccess(
                () -> Component.literal("Bare-hand mining debuff toggled " + (enabled ? "ON" : "OFF")),
                false
        );
        return enabled ? 1 : 0;
    }
}
