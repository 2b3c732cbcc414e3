// Stand-in for Minecraft's /weather, written for the start: "/weather <clear|rain|thunder> [duration]" sets the
// world's weather for the duration (ticks, or with d, s or t as /time takes it), or for a random vanilla-length spell,
// and answers as vanilla does.
package net.minecraft.server.commands;

import java.util.concurrent.ThreadLocalRandom;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class WeatherCommand {
    private WeatherCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("weather").requires(source -> source.hasPermission(2))
                .then(kind("clear", "clear", 12_000, 168_000, false, false))
                .then(kind("rain", "rain", 12_000, 12_000, true, false))
                .then(kind("thunder", "rain & thunder", 3_600, 12_000, true, true)));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> kind(String name, String said, int min, int spread,
            boolean raining, boolean thundering) {
        return Commands.literal(name)
                .executes(c -> set(c.getSource(), said, min + ThreadLocalRandom.current().nextInt(spread), raining, thundering))
                .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("duration", TimeCommand::parseTime)
                        .executes(c -> set(c.getSource(), said, c.getArgument("duration", Integer.class), raining, thundering)));
    }

    private static int set(CommandSourceStack source, String said, int duration, boolean raining, boolean thundering) {
        source.getServer().setWeatherParameters(raining ? 0 : duration, raining ? duration : 0, raining, thundering);
        source.sendSuccess(() -> Component.literal("Set the weather to " + said), true);
        return duration;
    }
}
