/*
 * Checks that on some nights the player is refused sleep with the insomnia message and on others
 * can sleep. Each attempt lies down in a bed at 1 64 0 and reads what was printed. Blood moon
 * nights are skipped. The loop stops once both outcomes have been seen, or after 200 days.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InsomniaNightsTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    /**
     * Keeps the real standard output so it can be restored both inside each attempt and after the
     * test.
     */
    private final PrintStream out = System.out;

    @AfterEach
    void stop() {
        System.setOut(out);
        server.stopServer();
    }

    /** Lies down on the given night; what the player was told, if anything. */
    private String tryToSleepOnNight(long day) {
        // A day is 24000 ticks and 13000 falls after nightfall, so day 3 gives 85000.
        server.clockManager().setTotalTicks(WorldClock.OVERWORLD, day * 24000L + 13000L);
        server.tickServer();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Main.act(server, player, "useon 1 64 0".split(" "));
        System.setOut(out);
        // Getting up again lets the next night's attempt start awake.
        player.stopSleepInBed();
        // An empty string means nothing was printed, which the test reads as having slept.
        return printed.toString().trim();
    }

    @Test
    void someNightsTheRestlessPlayerCannotSleepAndOnOthersTheyCan() {
        // Flag 3 updates both neighbours and clients.
        server.overworld().setBlock(new BlockPos(1, 64, 0), Blocks.RED_BED.defaultBlockState(), 3);
        boolean refused = false;
        boolean slept = false;
        for (long day = 0; day < 200 && !(refused && slept); day++) {
            if (BloodMoonMobs.isBloodMoon(day * 24000L + 13000L)) {
                continue;
            }
            String told = tryToSleepOnNight(day);
            refused |= told.equals("You're too restless with insomnia to sleep tonight");
            slept |= told.isEmpty();
        }
        assertTrue(refused && slept);
    }
}
