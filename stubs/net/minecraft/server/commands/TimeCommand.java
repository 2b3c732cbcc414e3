// Stand-in for Minecraft's /time, written for the start: "/time set <ticks|day|noon|night|midnight>" sets the
// overworld clock's time of day (a number may end in d, s or t: days, seconds or ticks), "/time query daytime" tells
// it; both answer as vanilla does.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.clock.WorldClock;

public final class TimeCommand {
    private static final SimpleCommandExceptionType INVALID_UNIT = new SimpleCommandExceptionType(new LiteralMessage("Invalid unit"));

    private TimeCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only set and query daytime are built here; vanilla /time also has add and queries
        // gametime and day.
        dispatcher.register(Commands.literal("time").requires(source -> source.hasPermission(2))
                .then(Commands.literal("query").then(Commands.literal("daytime").executes(TimeCommand::queryDayTime)))
                .then(Commands.literal("set")
                .then(Commands.literal("day").executes(c -> set(c, 1000)))
                .then(Commands.literal("noon").executes(c -> set(c, 6000)))
                .then(Commands.literal("night").executes(c -> set(c, 13000)))
                .then(Commands.literal("midnight").executes(c -> set(c, 18000)))
                .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("time", TimeCommand::parseTime)
                        .executes(c -> set(c, c.getArgument("time", Integer.class))))));
    }

    private static int queryDayTime(CommandContext<CommandSourceStack> context) {
        int time = (int) (context.getSource().getServer().clockManager().getTotalTicks(WorldClock.OVERWORLD) % 24000L);
        context.getSource().sendSuccess(() -> Component.literal("The time is " + time), false);
        return time;
    }

    static Integer parseTime(StringReader reader) throws CommandSyntaxException {
        // This stub takes only an integer of any sign; vanilla's time argument reads a float,
        // rounds it after scaling, and rejects a result below its minimum of 0.
        int value = reader.readInt();
        int scale = 1;
        if (reader.canRead()) {
            scale = switch (reader.peek()) {
                case 'd' -> 24000;
                case 's' -> 20;
                case 't' -> 1;
                default -> throw INVALID_UNIT.create();
            };
            reader.skip();
        }
        return value * scale;
    }

    /** Sets the time of day, keeping the days the clock has counted. */
    private static int set(CommandContext<CommandSourceStack> context, int time) {
        var clockManager = context.getSource().getServer().clockManager();
        long days = clockManager.getTotalTicks(WorldClock.OVERWORLD) / 24000L;
        clockManager.setTotalTicks(WorldClock.OVERWORLD, days * 24000L + time);
        context.getSource().sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return time;
    }
}
