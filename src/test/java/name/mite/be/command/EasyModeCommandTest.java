/*
 * Runs /easymode as the player, with feedback collected into messages, and checks the kit it
 * gives. Dev mode is set before the server starts so the player may run it at permission level 0.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /easymode on gives the kit once, and /easymode reports the state. */
class EasyModeCommandTest {
    private final MinecraftServer server = startInDevMode();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    private static MinecraftServer startInDevMode() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }

    /**
     * The command source adds each feedback message's text to messages, so a test can compare the
     * whole conversation in order.
     */
    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 0), command);
    }

    @Test
    void turningEasyModeOnGivesTheKitOnlyOnce() {
        run("/easymode");
        run("/easymode on");
        run("/easymode off");
        run("/easymode on");
        run("/easymode");

        // A bare /easymode reports the state, and on and off each confirm the switch.
        assertEquals(List.of("Easy mode: OFF", "Easy mode turned ON", "Easy mode turned OFF", "Easy mode turned ON", "Easy mode: ON"), messages);
        // After two turn-ons, slot 10 holds a shield, slot 11 is empty, slot 7 holds 16 items and
        // the level is 20, matching one kit and not two.
        assertTrue(player.getInventory().getItem(10).is(Items.SHIELD));
        assertTrue(player.getInventory().getItem(11).isEmpty());
        assertEquals(16, player.getInventory().getItem(7).getCount());
        assertEquals(20, player.experienceLevel);
    }
}
