/*
 * Tests a per-player clock. The clock counts ticks the player is online and also adds world time
 * skipped by /time set. Its day follows from those ticks, and both values are saved in the
 * player's entity data. Feedback accumulates across the test, so the data dump is read as the last
 * message.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the dev-mode commands on a fresh server and player, with feedback collected in messages.
 */
class PersonalClockTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    /** The host commands below need dev mode. */

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 2), command);
    }

    @Test
    void onlineTimeAndSkippedWorldTimeAdvanceThePlayersClock() {
        run("/tick step 100");
        // One hundred online ticks give exactly 100.
        assertEquals(100, PersonalClock.ticks(player));

        run("/time set 1d");
        run("/tick step 1");
        // The time set to one day (24000) is taken over on the next tick, plus that tick itself:
        // 24000 + 1 = 24001, which is day 1.
        assertEquals(24001, PersonalClock.ticks(player));
        assertEquals(1, PersonalClock.day(player));

        run("/data get entity @s");
        String data = messages.getLast();
        assertTrue(data.startsWith("Player has the following entity data: {"), data);
        // Both values must appear under the mite-be-2 keys as long tags, shown by the L suffix.
        assertTrue(data.contains("\"mite-be-2:personal_ticks\": 24001L") && data.contains("\"mite-be-2:personal_day\": 1L"), data);
    }
}
