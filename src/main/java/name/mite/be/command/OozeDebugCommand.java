/*
 * Registers a debug command that marks the issuing player through OozeSpawning.forceNext and tells
 * them their next mined stone block will release an Ooze.
 */
package name.mite.be.command;

import name.mite.be.entity.OozeSpawning;
import name.mite.be.event.CommandsDisabled;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** {@code /oozenext} — debug: make the next stone block you mine release an Ooze. */
public final class OozeDebugCommand {
    private OozeDebugCommand() {
    }

    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("oozenext")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(context -> {
                            // This throws for non-player sources, so nothing is flagged and no
                            // message is sent.
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            // The pending flag lives in OozeSpawning; this command only sets it
                            // and does not check whether one is already pending.
                            OozeSpawning.forceNext(player);
                            context.getSource().sendSuccess(() -> Component.literal("The next stone block you mine will release an Ooze."), false);
                            // Returns 1 on success.
                            return 1;
                        })));
    }
}
