/*
 * Checks that gamerules changed by command are put back on the next tick. Phantom spawning returns
 * to false, natural regeneration stays off, and the random tick speed reads 1, or 8 once the moon
 * phase is set to a Blue Moon.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Each tick the gamerules are set back; the random tick speed is 1, and 8 during a Blue Moon. */
class GameRuleLockTest {
    {
        // The initializer block comes before the server field, so the property is set when the
        // world is created.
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

    private String run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
        // Returns the newest feedback line, which for a bare /gamerule query is its current value.
        return messages.getLast();
    }

    @Test
    void gameRulesAreLockedEachTick() {
        run("/gamerule spawn_phantoms true");
        // One tick lets the lock run before the values are read.
        run("/tick step 1");
        assertEquals("Gamerule random_tick_speed is currently set to: 1", run("/gamerule randomTickSpeed"));
        assertEquals("Gamerule spawn_phantoms is currently set to: false", run("/gamerule spawnPhantoms"));
        assertEquals("Gamerule natural_health_regeneration is currently set to: false", run("/gamerule natural_health_regeneration"));

        run("/moonphase set bluemoon");
        // Another tick is needed for the Blue Moon to change the speed.
        run("/tick step 1");
        assertEquals("Gamerule random_tick_speed is currently set to: 8", run("/gamerule randomTickSpeed"));
    }
}
