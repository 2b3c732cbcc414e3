/*
 * Checks that killing the Ender Dragon, and not some other mob, writes a marker file whose text
 * begins with the slain message. It also checks that a server started afterwards lets its player
 * run commands. Commands run through a source at permission level 4 whose feedback is collected in
 * the messages list, so the test can confirm each summon and kill was reported.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs in the tests' own working directory (target/test-run); the flag is deleted afterwards. */
class DragonKillUnlockTest {
    private final MinecraftServer server = Main.start();
    private final List<String> messages = new ArrayList<>();
    /**
     * Every feedback line this source receives is appended as plain text, in order.
     */
    private final CommandSourceStack console = new CommandSourceStack(m -> messages.add(m.getString()), null, server, 4);

    @AfterEach
    void stop() throws IOException {
        // The marker is removed before the server stops, so later server starts do not find it.
        // deleteIfExists does nothing when no file was written.
        Files.deleteIfExists(DragonKillUnlock.MARKER_FILE);
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(console, command);
    }

    @Test
    void slayingTheDragonWritesTheFlagAndTheNextGameIsInDevMode() throws IOException {
        run("/summon minecraft:zombie 0 64 0");
        run("/kill @e[type=minecraft:zombie]");
        // A zombie's death must not write the marker.
        assertFalse(Files.exists(DragonKillUnlock.MARKER_FILE));

        run("/summon minecraft:ender_dragon 0 80 0");
        run("/kill @e[type=minecraft:ender_dragon]");
        assertEquals(List.of("Summoned new Zombie", "Killed Zombie", "Summoned new Ender Dragon", "Killed Ender Dragon"), messages);
        assertTrue(Files.readString(DragonKillUnlock.MARKER_FILE).startsWith("The Ender Dragon has been slain."));

        // A second server started while the marker exists. Its player, not the console, runs /tick
        // step, and the tick count of 1 shows the command took effect.
        MinecraftServer next = Main.start();
        ServerPlayer player = next.getPlayerList().getPlayers().getFirst();
        next.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/tick step 1");
        assertEquals(1, next.getTickCount());
        next.stopServer();
    }
}
