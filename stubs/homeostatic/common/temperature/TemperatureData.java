// Stand-in for the Homeostatic mod, written from this mod's calls: a player's temperatures. The local temperature is
// the environment's; the core temperature moves a hundredth of the way toward it at each update.
package homeostatic.common.temperature;

import homeostatic.network.ITemperature;

public class TemperatureData implements ITemperature {
    /** Homeostatic's normal body temperature, in Minecraft's temperature scale (37 C). */
    public static final float NORMAL_CORE = 1.634F;
    private static final float CORE_RATE = 0.01F;

    private float localTemperature = NORMAL_CORE;
    private float coreTemperature = NORMAL_CORE;

    public void update(EnvironmentData environment) {
        localTemperature = environment.getLocalTemperature();
        coreTemperature += (localTemperature - coreTemperature) * CORE_RATE;
    }

    @Override
    public float getCoreTemperature() {
        return coreTemperature;
    }

    @Override
    public float getLocalTemperature() {
        return localTemperature;
    }

    @Override
    public String toString() {
        return "{localTemperature: " + localTemperature + "f, coreTemperature: " + coreTemperature + "f}";
    }
}
