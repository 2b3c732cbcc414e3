/*
 * Checks the local temperature taken from the homeostatic temperature data after each change to
 * the world. localTemperature advances the server twenty ticks before reading, so every reading
 * reflects the change made just before it. The tests move the overworld clock to a dead sun start,
 * roof over the sky above the player, teleport into the nether, switch on clean water cooling and
 * equip a fire_ward helmet. Each reading is compared with a fixed float value.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import homeostatic.common.temperature.EnvironmentData;
import homeostatic.network.ITemperature;
import homeostatic.platform.Services;

import name.mite.be.event.CleanWaterCooling;
import name.mite.be.event.DeadSunSchedule;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TemperatureMixinsTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private float localTemperature() {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 20");
        // orElseThrow fails the test if the player has no temperature data.
        ITemperature temperature = Services.PLATFORM.getTemperatureData(player).orElseThrow();
        return temperature.getLocalTemperature();
    }

    @Test
    void aDeadSunPinsTheHeatOfAnyoneUnderTheOpenSky() {
        long start = DeadSunSchedule.nextStartTick(0);
        server.clockManager().setTotalTicks(WorldClock.OVERWORLD, start);
        assertEquals(4.9641F, localTemperature());

        server.overworld().setBlock(new BlockPos(0, 70, 0), Blocks.STONE.defaultBlockState(), 3);
        // Stone at 0 70 0 over the player brings the reading down to 0.8, the same value the next
        // test reads at its start.
        assertEquals(0.8F, localTemperature());

        server.overworld().setBlock(new BlockPos(0, 70, 0), Blocks.AIR.defaultBlockState(), 3);
        // After the stone is cleared and the clock is moved 15,900 ticks past the start, the
        // reading is also 0.8.
        server.clockManager().setTotalTicks(WorldClock.OVERWORLD, start + 15_900L);
        assertEquals(0.8F, localTemperature());
    }

    @Test
    void theNetherIsAtLeastItsHeatFloorAndCleanWaterCoolsItForSixHundredTicks() {
        assertEquals(0.8F, localTemperature());

        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(),
                "/execute in minecraft:the_nether run tp Player 0.5 64 0.5");
        ServerLevel nether = server.getLevel(Level.NETHER);
        assertEquals(nether, player.level());
        assertEquals(2.1560242F, localTemperature());

        CleanWaterCooling.activate(player);
        // While cooling is active, the player's reading and a freshly built EnvironmentData air
        // temperature both sit 0.0120361 below the nether value. After 600 more ticks the reading
        // is back at that value.
        assertEquals(2.1560242F - 0.0120361F, localTemperature(), 1e-6F);
        EnvironmentData air = new EnvironmentData(player, player.blockPosition(), nether.getBiome(player.blockPosition()), nether);
        assertEquals(2.1560242F - 0.0120361F, air.getAirTemperature(), 1e-6F);

        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 600");
        assertEquals(2.1560242F, localTemperature());
    }

    @Test
    void aFireWardPieceHoldsTheNetherHeatAtItsCap() {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(),
                "/item replace entity Player armor.head with minecraft:iron_helmet[mite-be-2:fire_ward=true]");
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(),
                "/execute in minecraft:the_nether run tp Player 0.5 64 0.5");
        assertEquals(1.6344578F, localTemperature());
    }
}
