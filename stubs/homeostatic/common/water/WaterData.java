// Stand-in for the Homeostatic mod, written from this mod's calls: the water meter kept on a player (full at 20).
package homeostatic.common.water;

import homeostatic.network.IWater;

public class WaterData implements IWater {
    private int waterLevel = 20;
    private float waterSaturationLevel = 5.0F;
    private float waterExhaustionLevel;

    @Override
    public int getWaterLevel() {
        return waterLevel;
    }

    @Override
    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
    }

    @Override
    public float getWaterSaturationLevel() {
        return waterSaturationLevel;
    }

    @Override
    public void setWaterSaturationLevel(float saturation) {
        this.waterSaturationLevel = saturation;
    }

    @Override
    public float getWaterExhaustionLevel() {
        return waterExhaustionLevel;
    }

    @Override
    public void setWaterExhaustionLevel(float exhaustion) {
        this.waterExhaustionLevel = exhaustion;
    }

    @Override
    public String toString() {
        return "{waterLevel: " + waterLevel + ", waterSaturationLevel: " + waterSaturationLevel + "f, waterExhaustionLevel: "
                + waterExhaustionLevel + "f}";
    }
}
