/*
 * Runs /moonphase in dev mode at permission level 4, with replies collected in order, then checks
 * the reports before and after the jump and the overworld clock it leaves.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /moonphase tells the time left to the next blood moon and Blue Moon, and jumps the clock to the blood moon. */
class MoonPhaseCommandTest {
    {
        // This runs before the server field below, so the world is created in dev mode.
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void reportsTheMoonsAndJumpsToTheBloodMoon() {
        run("/moonphase");
        run("/moonphase set bloodmoon");
        run("/moonphase");

        // After the jump, the blood moon is reported as running, and the Blue Moon is 3 days 1
        // hour away, down from 9 days 14 hours.
        assertEquals(List.of("Blood moon: 16 day(s) 12 hour(s) left.", "Blue Moon: 9 day(s) 14 hour(s) left.",
                "Jumped the clock to the start of the next blood moon.",
                "Blood moon is happening right now.", "Blue Moon: 3 day(s) 1 hour(s) left."), messages);
        // The jump leaves the overworld clock at 396500 ticks.
        assertEquals(396_500L, server.overworld().getOverworldClockTime());
    }
}
