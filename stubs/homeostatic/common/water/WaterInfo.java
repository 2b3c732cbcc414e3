// Stand-in for the Homeostatic mod, written from this mod's calls: the water meter as it is sent to the client.
package homeostatic.common.water;

public class WaterInfo {
    private final int waterLevel;
    private final float waterSaturationLevel;
    private final float waterExhaustionLevel;

    public WaterInfo(int waterLevel, float waterSaturationLevel, float waterExhaustionLevel) {
        this.waterLevel = waterLevel;
        this.waterSaturationLevel = waterSaturationLevel;
        this.waterExhaustionLevel = waterExhaustionLevel;
    }

    public int waterLevel() {
        return waterLevel;
    }

    public float waterSaturationLevel() {
        return waterSaturationLevel;
    }

    public float waterExhaustionLevel() {
        return waterExhaustionLevel;
    }
}
