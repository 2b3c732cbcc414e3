/*
 * Starts a server, takes its first player and checks two food rules: a player at the starting food
 * level may still eat, and sprinting still works at food level 0.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HeartBoundFoodMixinTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void aFullPlayerCanStillEatAndAStarvingOneCanSprint() {
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        assertTrue(player.canEat(false));

        player.getFoodData().setFoodLevel(0);
        Main.act(server, player, "sprint 10 0".split(" "));
        // Main.act sprint 10 0 at food level 0 must add exactly 1.0 exhaustion, within a tolerance
        // of 1e-4.
        assertEquals(1.0F, player.getFoodData().getExhaustionLevel(), 1e-4F);
    }
}
