// Stand-in for the Homeostatic mod, written from this mod's calls: on Fabric, the water and temperature data are
// attachments on the player. Syncing takes the sent values into the player's meter, which the client reads too.
package homeostatic.platform;

import java.util.Optional;

import homeostatic.Homeostatic;
import homeostatic.common.temperature.TemperatureData;
import homeostatic.common.water.WaterData;
import homeostatic.common.water.WaterInfo;
import homeostatic.platform.services.IPlatform;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class FabricPlatformHelper implements IPlatform {
    @Override
    public Optional<WaterData> getWaterCapabilty(Player player) {
        WaterData water = player.getAttachedOrElse(Homeostatic.WATER, null);
        if (water == null) {
            water = new WaterData();
            player.setAttached(Homeostatic.WATER, water);
        }
        return Optional.of(water);
    }

    @Override
    public Optional<TemperatureData> getTemperatureData(Player player) {
        TemperatureData temperature = player.getAttachedOrElse(Homeostatic.TEMPERATURE, null);
        if (temperature == null) {
            temperature = new TemperatureData();
            player.setAttached(Homeostatic.TEMPERATURE, temperature);
        }
        return Optional.of(temperature);
    }

    @Override
    public void syncWaterData(ServerPlayer player, WaterInfo info) {
        WaterData water = getWaterCapabilty(player).orElseThrow();
        water.setWaterLevel(info.waterLevel());
        water.setWaterSaturationLevel(info.waterSaturationLevel());
        water.setWaterExhaustionLevel(info.waterExhaustionLevel());
    }
}
