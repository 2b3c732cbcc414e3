/*
 * Tests that a hurt player heals one health point when the server tick count reaches a multiple of
 * 900, and not before. Dev mode is set before Main.start so the commands run, and run discards
 * feedback.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A hurt player heals one health point every 900 ticks. */
class PassiveHealthRegenTest {
    {
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> { }, player, server, 4), command);
    }

    @Test
    void aHurtPlayerHealsAPointEveryNineHundredTicks() {
        run("/tick step 1"); // the level-0 player's health settles at its max of 6 first
        run("/damage @s 4");
        float hurt = player.getHealth();
        // This steps to the tick just before the next multiple of 900. For example, at tick count
        // 3 it steps 896 ticks to reach 899, and health must still be unchanged.
        run("/tick step " + (899 - server.getTickCount() % 900));
        assertEquals(hurt, player.getHealth());
        run("/tick step 1");
        // The single tick that reaches 900 adds exactly one point.
        assertEquals(hurt + 1.0F, player.getHealth());
    }
}
