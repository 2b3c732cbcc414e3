package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.BlueMoonSchedule;
import name.mite.be.event.CommandsDisabled;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.clock.WorldClock;

/**
 * {@code /moonphase} — a debug command for the moon-phase events. Reports how long until the next blood moon
 * and the next Blue Moon, and can jump the clock to the start of either.
 * <p>
 * {@code /moonphase set bloodmoon} advances the overworld clock to the start of the next blood moon, so the
 * event can be tested immediately without waiting for the phase cycle.
 * {@code /moonphase set bluemoon} does the same for the next Blue Moon.
 */
public final class MoonPhaseCommand {

    private MoonPhaseCommand() {
    }

    /** Registers the debug command. Call once from the common initializer. */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("moonphase")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(MoonPhaseCommand::report)
                        .then(Commands.literal("set")
                                .then(Commands.literal("bloodmoon")
                                        .executes(context -> setEvent(context, true)))
                                .then(Commands.literal("bluemoon")
                                        .executes(context -> setEvent(context, false))))));
    }

    private static int report(CommandContext<CommandSourceStack> context) {
        MinecraftServer server = context.getSource().getServer();
        long now = server.overworld().getOverworldClockTime();

        // Both moons are measured against the overworld clock, whatever dimension the source is
        // in.
        context.getSource().sendSuccess(
                () -> Component.literal(describe("Blood moon", BloodMoonMobs.isBloodMoon(now),
                        BloodMoonMobs.nextStartTick(now), now)), false);
        context.getSource().sendSuccess(
                () -> Component.literal(describe("Blue Moon", BlueMoonSchedule.isBlueMoon(now),
                        BlueMoonSchedule.nextStartTick(now), now)), false);
        return 1;
    }

    /**
     * Rounds down to whole days and to hours of 1000 ticks. With a 24000-tick day, 30500 ticks
     * left reads "1 day(s) 6 hour(s)". Both moons use BlueMoonSchedule's day length.
     */
    private static String describe(String label, boolean activeNow, long nextStartTick, long now) {
        if (activeNow) {
            return label + " is happening right now.";
        }
        long ticks = nextStartTick - now;
        long days = ticks / BlueMoonSchedule.DAY_LENGTH_TICKS;
        long hours = (ticks % BlueMoonSchedule.DAY_LENGTH_TICKS) / 1000L;
        return label + ": " + days + " day(s) " + hours + " hour(s) left.";
    }

    /** Jumps the overworld clock to the start of the next matching moon. */
    private static int setEvent(CommandContext<CommandSourceStack> context, boolean bloodMoon) {
        MinecraftServer server = context.getSource().getServer();
        ServerLevel overworld = server.overworld();
        long now = overworld.getOverworldClockTime();
        long target = bloodMoon ? BloodMoonMobs.nextStartTick(now) : BlueMoonSchedule.nextStartTick(now);

        // The overworld's default clock is the one advanced here.
        Holder<WorldClock> clock = overworld.dimensionTypeRegistration().value().defaultClock()
                .orElseThrow(() -> new IllegalStateException("Overworld has no default clock"));
        // This sets the absolute total, so the clock lands exactly on the target tick rather than
        // moving by an offset.
        server.clockManager().setTotalTicks(clock, target);

        String label = bloodMoon ? "blood moon" : "Blue Moon";
        // The broadcast flag is true here, so other operators see that the time was changed.
        context.getSource().sendSuccess(
                () -> Component.literal("Jumped the clock to the start of the next " + label + "."), true);
        return 1;
    }
}
