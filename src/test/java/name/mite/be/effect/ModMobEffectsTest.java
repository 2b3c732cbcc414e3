/*
 * Starts a dev-mode world and steps past the welcome feed. It then gives the player 10 seconds of
 * malnutrition and checks the food level after 99, 100, 200 and 300 ticks: the level drops by 2 at
 * tick 100 and again at tick 200, and does not drop again after the effect ends.
 */
package name.mite.be.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModMobEffectsTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    /** The host commands below need dev mode. */

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        // Runs with the player's own command source, so the commands get the permission the
        // dev-mode world gives that player.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    @Test
    void malnutritionTakesTwoFoodEveryHundredTicksUntilItRunsOut() {
        run("/tick step 6000"); // past the welcome feed, which keeps food full for a new player's first five minutes
        int food = player.getFoodData().getFoodLevel();
        run("/effect give @s mite-be-2:malnutrition 10");
        run("/tick step 99");
        // After 99 ticks nothing has been taken yet, so the first drop falls on tick 100.
        assertEquals(food, player.getFoodData().getFoodLevel());

        run("/tick step 1");
        assertEquals(food - 2, player.getFoodData().getFoodLevel());

        run("/tick step 100");
        assertEquals(food - 4, player.getFoodData().getFoodLevel());
        // 10 seconds is 200 ticks, so the effect has expired after the second drop and the next
        // 100 ticks take nothing.
        assertFalse(player.hasEffect(ModMobEffects.MALNUTRITION));
        run("/tick step 100");
        assertEquals(food - 4, player.getFoodData().getFoodLevel());
    }
}
