/*
 * Checks which commands a player may run in a world created in dev mode that now runs without it.
 * The player sends commands at a chosen permission level and the replies are collected. The
 * server's tick count shows whether tick step ran.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandsDisabledTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * The server starts between the two initialisers, so dev mode is on only while the world is
     * created.
     */
    private final MinecraftServer server = Main.start();
    { System.clearProperty("mitebe2.devMode"); }
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(CommandSourceStack source, String command) {
        server.getCommands().performPrefixedCommand(source, command);
    }

    private CommandSourceStack asPlayer(int permissionLevel) {
        // Replies go to messages, so each test can read them in order.
        return new CommandSourceStack(message -> messages.add(message.getString()), player, server, permissionLevel);
    }

    @Test
    void hostCommandsAreRefusedToThePlayerUnlessDevModeWhileOursAndTheConsoleRun() {
        // At permission 0, tick is unknown to the player while stats, a mod command, still
        // answers.
        run(asPlayer(0), "/tick step 1");
        run(asPlayer(0), "/stats");
        assertEquals("Unknown or incomplete command: tick step 1", messages.getFirst());
        assertEquals("=== Your Skills ===", messages.get(1));
        assertEquals(0, server.getTickCount());

        // The console source runs the first tick. With dev mode back on, the player's own source
        // runs the second.
        run(server.createCommandSourceStack(), "/tick step 1");
        System.setProperty("mitebe2.devMode", "true");
        run(player.createCommandSourceStack(), "/tick step 1");
        assertEquals(2, server.getTickCount());
    }

    @Test
    void inAPrivateWorldEvenAnOperatorNeedsCreativeModeOrDevMode() {
        // Even at level 4, a player in survival has tick refused.
        run(asPlayer(4), "/tick step 1");
        assertEquals(List.of("Unknown or incomplete command: tick step 1"), messages);

        // Switching to creative is enough to let the same level-4 source step a tick.
        player.setGameMode(GameType.CREATIVE);
        run(asPlayer(4), "/tick step 1");
        assertEquals("Stepped 1 tick(s)", messages.getLast());
    }
}
