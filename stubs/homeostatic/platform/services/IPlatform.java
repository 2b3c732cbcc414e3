// Stand-in for the Homeostatic mod, written from this mod's calls: the loader-specific side of Homeostatic.
package homeostatic.platform.services;

import java.util.Optional;

import homeostatic.common.water.WaterInfo;
import homeostatic.network.ITemperature;
import homeostatic.network.IWater;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public interface IPlatform {
    Optional<? extends IWater> getWaterCapabilty(Player player);

    Optional<? extends ITemperature> getTemperatureData(Player player);

    void syncWaterData(ServerPlayer player, WaterInfo info);
}
