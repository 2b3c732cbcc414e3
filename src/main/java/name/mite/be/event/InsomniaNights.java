/*
 * Rolls a 15% insomnia chance once per overworld day and refuses bed sleep on a blood moon or on
 * an insomnia day, with a different message for each. getSleepingPercentage reports 101 while
 * sleep is blocked; a share of sleeping players can never exceed 100, so that value can't be met.
 * Otherwise it reports 1. The rolled flag is static state written by the server tick and read by
 * the sleep listener and getSleepingPercentage.
 */
package name.mite.be.event;

import java.util.Random;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public final class InsomniaNights {

    private static final long DAY_LENGTH_TICKS = 24000L;
    private static final int INSOMNIA_CHANCE_PERCENT = 15;
    private static final int UNREACHABLE_SLEEPING_PERCENTAGE = 101;
    private static final int NORMAL_SLEEPING_PERCENTAGE = 1;

    private static final Player.BedSleepingProblem INSOMNIA_PROBLEM = new Player.BedSleepingProblem(
            Component.literal("You're too restless with insomnia to sleep tonight").withStyle(ChatFormatting.GRAY));

    private static final Player.BedSleepingProblem BLOOD_MOON_PROBLEM = new Player.BedSleepingProblem(
            Component.literal("A blood moon fills you with dread, you can't sleep").withStyle(ChatFormatting.RED));

    private static final Random RANDOM = new Random();

    /**
     * Starting at -1 makes the first tick roll for the current day. A restart therefore rolls that
     * day again.
     */
    private static volatile long lastRolledDay = -1L;
    private static volatile boolean insomniaTonight = false;

    private InsomniaNights() {}

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(InsomniaNights::tick);
        EntitySleepEvents.ALLOW_SLEEPING.register(InsomniaNights::allowSleeping);
    }

    private static void tick(MinecraftServer server) {
        // For example, a clock of 50000 gives day 2, so a new roll happens each time the clock
        // crosses a multiple of 24000.
        long day = server.overworld().getOverworldClockTime() / DAY_LENGTH_TICKS;
        if (day != lastRolledDay) {
            lastRolledDay = day;
            // nextInt(100) returns 0..99, so the values 0..14 give 15 chances in 100.
            insomniaTonight = RANDOM.nextInt(100) < INSOMNIA_CHANCE_PERCENT;
        }
    }

    private static boolean isBloodMoon(long overworldClockTime) {
        return BloodMoonMobs.isBloodMoon(overworldClockTime);
    }

    private static Player.BedSleepingProblem allowSleeping(Player player, BlockPos pos) {
        // The blood moon is checked first, so its message wins when both conditions apply.
        if (isBloodMoon(player.level().getOverworldClockTime())) {
            return BLOOD_MOON_PROBLEM;
        }
        if (insomniaTonight) {
            return INSOMNIA_PROBLEM;
        }
        // Returning null means this listener raises no sleeping problem.
        return null;
    }

    public static int getSleepingPercentage(MinecraftServer server) {
        long clockTime = server.overworld().getOverworldClockTime();
        if (isBloodMoon(clockTime) || insomniaTonight) {
            return UNREACHABLE_SLEEPING_PERCENTAGE;
        }
        return NORMAL_SLEEPING_PERCENTAGE;
    }

}
