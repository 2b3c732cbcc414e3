// Stand-in for the Homeostatic mod, written from this mod's calls: a player's water meter.
package homeostatic.network;

public interface IWater {
    int getWaterLevel();

    void setWaterLevel(int waterLevel);

    float getWaterSaturationLevel();

    void setWaterSaturationLevel(float saturation);

    float getWaterExhaustionLevel();

    void setWaterExhaustionLevel(float exhaustion);
}
