/*
 * Registers a debug command that reads the overworld clock and asks DeadSunSchedule whether the
 * Dead Sun is active at that tick. When it is not, the command also reports how many ticks remain
 * until the next start. It then appends the issuing player's exposure from DeadSunExposureTracker
 * and sends everything as one line.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.CommandsDisabled;
import name.mite.be.event.DeadSunExposureTracker;
import name.mite.be.event.DeadSunSchedule;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /deadsun} — a debug command for the Dead Sun mechanic. Reports whether the Dead Sun is
 * active, how long until the next one if not, and the issuing player's exposure.
 */
public final class DeadSunDebugCommand {

    private DeadSunDebugCommand() {
    }

    /** Registers the debug command. Call once from the common initializer. */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("deadsun")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(DeadSunDebugCommand::report)));
    }

    private static int report(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        long time = source.getServer().overworld().getOverworldClockTime();
        boolean deadSun = DeadSunSchedule.isDeadSun(time);

        StringBuilder message = new StringBuilder("Dead Sun active: ")
                .append(deadSun ? "YES" : "no");
        if (!deadSun) {
            long nextStart = DeadSunSchedule.nextStartTick(time);
            // Ticks remaining is the next start minus now; for example, time 1000 with a next
            // start of 24000 gives 23000.
            message.append(" (next in ").append(nextStart - time).append(" ticks)");
        }

        ServerPlayer player = source.getPlayer();
        // A console or other non-player source has no player, so the exposure part is left off
        // instead of the command failing.
        if (player != null) {
            boolean exposed = DeadSunExposureTracker.isExposed(player);
            int ticks = DeadSunExposureTracker.getExposedTicks(player);
            // Seconds use integer division at 20 ticks each, so 59 ticks shows as 2s.
            message.append(" | outside_during_dead_sun = ").append(exposed ? 1 : 0)
                    .append(" (").append(ticks).append(" ticks / ").append(ticks / 20).append("s)");
        }

        source.sendSuccess(() -> Component.literal(message.toString()), false);
        // The result is 1 while the Dead Sun is active and 0 otherwise.
        return deadSun ? 1 : 0;
    }
}
