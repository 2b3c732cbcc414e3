// Stand-in for Minecraft, written from this mod's calls: the world's weather (one per server, read by the overworld).
// A new world is clear; the weather changes only when set (/weather, the mod's events). Each tick a clear spell set for
// a time counts down first; otherwise rain and thunder set for a time count down and stop when it runs out.
package net.minecraft.world.level.saveddata;

public class WeatherData {
    private boolean raining;
    private boolean thundering;
    private int rainTime;
    private int thunderTime;
    private int clearWeatherTime;

    public void tick() {
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
            raining = false;
            thundering = false;
            return;
        }
        // Running out only stops it here; Minecraft flips the weather and draws a new time.
        if (thunderTime > 0 && --thunderTime == 0) {
            thundering = false;
        }
        if (rainTime > 0 && --rainTime == 0) {
            raining = false;
        }
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public void setRainTime(int rainTime) {
        this.rainTime = rainTime;
    }

    public void setThunderTime(int thunderTime) {
        this.thunderTime = thunderTime;
    }

    public void setClearWeatherTime(int clearWeatherTime) {
        this.clearWeatherTime = clearWeatherTime;
    }
}
