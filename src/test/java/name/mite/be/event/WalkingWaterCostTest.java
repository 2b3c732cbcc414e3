/*
 * Tests that movement costs water: every 4 accumulated points cost one water. Sprinting adds 0.03
 * a block and walking a fifth of that, 0.006 a block, starting from the 6 water that three hearts
 * hold.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import homeostatic.network.IWater;
import homeostatic.platform.Services;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WalkingWaterCostTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void everyFourAccumulatedPointsOfWalkingOrSprintingCostOneWater() {
        // three hearts hold six water
        IWater water = Services.PLATFORM.getWaterCapabilty(player).orElseThrow();
        server.tickServer();
        // sprinting costs 0.03 a block: 4 points after 133.4 blocks
        Main.act(server, player, "sprint 133 0".split(" "));
        // 133 × 0.03 = 3.99 is still below 4, so no water is lost yet.
        assertEquals(6, water.getWaterLevel());
        Main.act(server, player, "sprint 1 0".split(" "));
        // One more block brings the total to 4.02, which costs one water and leaves 0.02
        // accumulated.
        assertEquals(5, water.getWaterLevel());
        // walking costs a fifth of that, 0.006 a block: 4 points after 667 blocks
        Main.act(server, player, "walk 670 0".split(" "));
        // 670 × 0.006 = 4.02 reaches 4 even without the 0.02 carried over, so one more water is
        // lost.
        assertEquals(4, water.getWaterLevel());
    }
}
