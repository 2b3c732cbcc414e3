/*
 * Tests that walking 10 blocks adds 0.2 exhaustion, or 0.02 a block. Sprinting 10 more adds 1.0,
 * or 0.1 a block, which is vanilla's sprint cost and five times the walk.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WalkingHungerCostTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void walkingCostsAFifthOfSprintingWhichKeepsOnlyVanillasCost() {
        server.tickServer();
        Main.act(server, player, "walk 10 0".split(" "));
        assertEquals(0.2F, player.getFoodData().getExhaustionLevel(), 1e-4F);

        Main.act(server, player, "sprint 10 0".split(" "));
        // The total is 0.2 from the walk plus 1.0 from the sprint, checked to 1e-4 for float
        // rounding.
        assertEquals(1.2F, player.getFoodData().getExhaustionLevel(), 1e-4F);
    }
}
