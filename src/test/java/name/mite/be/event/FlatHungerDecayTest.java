/*
 * Checks hunger decay on a fixed clock. A player who keeps moving loses one food point and three
 * saturation on the 2400th tick, which is two minutes at 20 ticks a second. An idle player and a
 * creative one keep their food. The server starts with the dev-mode property set; it is cleared
 * once the server is up and again after each test.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FlatHungerDecayTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * Initializer blocks and field initializers run in textual order, so the property is set
     * before Main.start and cleared right after it.
     */
    private final MinecraftServer server = Main.start();
    { System.clearProperty("mitebe2.devMode"); }
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    // Strides of 3 blocks a tick keep the player from idling, and walking cost takes them for teleports.
    private void stride(int ticks) {
        player.setAttached(ModAttachments.WELCOME_FEED_TICKS, 0);
        // Each pass moves the player 3 blocks along x at height 64 and then runs one server tick.
        for (int i = 0; i < ticks; i++) {
            player.setPos(player.position().x() + 3, 64, 0);
            server.tickServer();
        }
    }

    @Test
    void aMovingPlayerLosesOneFoodPointAndThreeSaturationEveryTwoMinutes() {
        FoodData food = player.getFoodData();
        stride(2399);
        // After 2399 ticks the saturation is still 5.0. The next tick takes it to 2.0, one drop of
        // 3.
        assertEquals(5.0F, food.getSaturationLevel());
        int before = food.getFoodLevel();

        stride(1);
        assertEquals(2.0F, food.getSaturationLevel());
        assertTrue(food.getFoodLevel() < before);
    }

    @Test
    void anIdleOrCreativePlayerKeepsTheirFood() {
        player.setAttached(ModAttachments.WELCOME_FEED_TICKS, 0);
        // The property is set again before the player's command runs, and stop() clears it.
        System.setProperty("mitebe2.devMode", "true");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/tick step 2400");
        // Still 6 after the 2400 ticks the command steps with no movement.
        assertEquals(6, player.getFoodData().getFoodLevel());

        player.setGameMode(GameType.CREATIVE);
        stride(2400);
        assertEquals(6, player.getFoodData().getFoodLevel());
    }
}
