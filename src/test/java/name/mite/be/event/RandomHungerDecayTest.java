/*
 * Tests that a moving player loses food from a random decay on top of the flat decay. Stride moves
 * the player 3 blocks along x before each server tick, so every tick counts as movement.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RandomHungerDecayTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private void stride(int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.setPos(player.position().x() + 3, 64, 0);
            server.tickServer();
        }
    }

    @Test
    void aMovingPlayerLosesFoodOnceBetweenOneAndThreeMinutesBesidesTheFlatDecay() {
        // The welcome-feed counter is zeroed so no refill hides the food losses.
        player.setAttached(ModAttachments.WELCOME_FEED_TICKS, 0);
        stride(1200);
        // After 1200 ticks, a minute, no loss has happened yet.
        assertEquals(6, player.getFoodData().getFoodLevel());

        // The total is now 1200 + 2401 = 3601 ticks, past three minutes (3600). The flat point
        // lost at 2400 and at least one random point therefore leave at most 4.
        stride(2401);
        // the flat decay took one point at 2400 ticks, the random one at least one more
        assertTrue(player.getFoodData().getFoodLevel() <= 4, "food " + player.getFoodData().getFoodLevel());
    }
}
