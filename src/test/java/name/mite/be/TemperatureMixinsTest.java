package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import homeostatic.common.temperature.EnvironmentData;
import homeostatic.network.ITemperature;
import homeostatic.platform.Services;

import name.mite.be.event.CleanWaterCooling;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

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
        ITemperature temperature = Services.PLATFORM.getTemperatureData(player).orElseThrow();
        return temperature.getLocalTemperature();
    }

    @Test
    void theNetherIsAtLeastItsHeatFloorAndCleanWaterCoolsItForSixHundredTicks() {
        assertEquals(0.8F, localTemperature());

        ServerLevel nether = server.getLevel(Level.NETHER);
        player.teleportTo(nether, 0.5, 64, 0.5, 0, 0);
        assertEquals(2.1560242F, localTemperature());

        CleanWaterCooling.activate(player);
        assertEquals(2.1560242F - 0.0120361F, localTemperature(), 1e-6F);
        EnvironmentData air = new EnvironmentData(player, player.blockPosition(), nether.getBiome(player.blockPosition()), nether);
        assertEquals(2.1560242F - 0.0120361F, air.getAirTemperature(), 1e-6F);

        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 600");
        assertEquals(2.1560242F, localTemperature());
    }
}
