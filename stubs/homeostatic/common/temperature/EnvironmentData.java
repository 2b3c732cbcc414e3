// Stand-in for the Homeostatic mod, written from this mod's calls: the temperatures around a player at a position,
// worked out when made. The air is the biome's base temperature; nothing nearby heats or cools it here, so the local
// temperature starts as the air's.
package homeostatic.common.temperature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;

public class EnvironmentData {
    private float airTemperature;
    private float localTemperature;

    public EnvironmentData(ServerPlayer sp, BlockPos pos, Holder<Biome> biome, ServerLevel level) {
        this.airTemperature = biome.value().getBaseTemperature();
        this.localTemperature = this.airTemperature;
    }

    public float getAirTemperature() {
        return airTemperature;
    }

    public float getLocalTemperature() {
        return localTemperature;
    }
}
