/*
 * Drives a dev-mode server through commands run as its first player and collects the chat lines
 * those commands send back. Each check advances the game clock with /tick step and then asks
 * /execute if block. On success that command replies with only "Test passed", so a list holding
 * just that line means the condition held.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Dirt falls like sand; leaves at eye level suffocate only after 20 ticks; a campfire burns out. */
class FallingDirtAndLeavesTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        // Clearing first keeps only this command's replies, which are what the assertions compare
        // against.
        messages.clear();
        // The source acts as the player at permission level 4 and routes every message it receives
        // into messages.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void dirtPlacedOverAirFallsToTheGround() {
        run("/setblock 3 70 0 minecraft:dirt");
        run("/tick step 40");
        run("/execute if block 3 64 0 minecraft:dirt");
        assertEquals(List.of("Test passed"), messages);
    }

    @Test
    void leavesSuffocateAfterTwentyTicks() {
        run("/tick step 1");
        float health = player.getHealth();
        run("/setblock 0 65 0 minecraft:oak_leaves");
        run("/tick step 19");
        assertEquals(health, player.getHealth());
        run("/tick step 1");
        // The leaves at 0 65 0 sit at the player's eye level. After 19 ticks health is unchanged,
        // and on the twentieth exactly one point is gone.
        assertEquals(health - 1.0F, player.getHealth());
    }

    @Test
    void aCampfireIsDousedAfter6000LitTicks() {
        run("/setblock 4 64 0 minecraft:campfire");
        run("/tick step 5999");
        run("/execute if block 4 64 0 minecraft:campfire[lit=true]");
        assertEquals(List.of("Test passed"), messages);
        run("/tick step 1");
        run("/execute if block 4 64 0 minecraft:campfire[lit=false]");
        assertEquals(List.of("Test passed"), messages);
    }
}
