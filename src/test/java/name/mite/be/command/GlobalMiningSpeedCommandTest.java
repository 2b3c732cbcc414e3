/*
 * Switches the bare-hand penalty with /barehanddebuff and reads the player's block interaction
 * range after each command. Feedback is collected into messages so the wording and order of the
 * replies can be checked, including the reply to an unknown argument.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.event.GlobalMiningSpeed;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /barehanddebuff reports and switches the bare-hand reach penalty; dev mode lets the player use it. */
class GlobalMiningSpeedCommandTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * The instance initialiser above sets dev mode before this field starts the server, because
     * Java runs them in textual order.
     */
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        // The switch is set through a static call, so it is turned back on here to leave it as the
        // next test expects.
        GlobalMiningSpeed.setBareHandDebuffEnabled(true);
        server.stopServer();
    }

    /**
     * One server tick after the command lets the attribute take the new setting before it is read.
     */
    private double reachAfter(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 0), command);
        server.tickServer();
        return player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
    }

    @Test
    void theSwitchTurnsTheBareHandPenaltyOffAndOn() {
        // With the penalty on, reach is 3.0; turning it off gives 4.5.
        assertEquals(3.0, reachAfter("/barehanddebuff"), 1e-9);
        assertEquals(4.5, reachAfter("/barehanddebuff off"), 1e-9);
        // Toggling from off turns the penalty back on, giving 3.0; "on" when it is already on
        // keeps 3.0.
        assertEquals(3.0, reachAfter("/barehanddebuff toggle"), 1e-9);
        assertEquals(3.0, reachAfter("/barehanddebuff on"), 1e-9);
        // An unknown argument changes nothing and adds only the dispatcher's error to messages.
        reachAfter("/barehanddebuff maybe");

        assertEquals(List.of("Bare-hand mining debuff is currently ON", "Bare-hand mining debuff turned OFF",
                "Bare-hand mining debuff toggled ON", "Bare-hand mining debuff turned ON",
                "Unknown or incomplete command: barehanddebuff maybe"), messages);
    }
}
