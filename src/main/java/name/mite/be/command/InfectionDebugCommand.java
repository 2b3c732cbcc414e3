/*
 * Registers a debug command that reports the issuing player's ZombieInfection level and status.
 * With add or remove, it first shifts the level by one through setLevel.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import name.mite.be.event.CommandsDisabled;
import name.mite.be.infection.ZombieInfection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class InfectionDebugCommand {
    private InfectionDebugCommand() {
    }

    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("infection")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(context -> change(context, 0))
                        .then(Commands.literal("add").executes(context -> change(context, 1)))
                        .then(Commands.literal("remove").executes(context -> change(context, -1)))));
    }

    /**
     * A delta of 0 only reports; add and remove pass 1 and -1.
     */
    private static int change(CommandContext<CommandSourceStack> context, int delta) throws CommandSyntaxException {
        // This throws a CommandSyntaxException when the source is not a player, so the command
        // fails from the console.
        ServerPlayer player = context.getSource().getPlayerOrException();
        if (delta != 0) {
            ZombieInfection.setLevel(player, ZombieInfection.level(player) + delta);
        }
        // The level is read back after setLevel instead of being computed from the delta, so the
        // message and the result show what ZombieInfection actually stored.
        int level = ZombieInfection.level(player);
        String message = "Infection level: " + ZombieInfection.levelText(level)
                + " | status: " + ZombieInfection.statusText(ZombieInfection.status(player));
        context.getSource().sendSuccess(() -> Component.literal(message), false);
        // The command result is that stored level.
        return level;
    }
}
