/*
 * Forces overworld rain and thunder while a blood moon lasts and clears the weather once when it
 * ends, checked at the end of every server tick.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.WeatherData;

public final class BloodMoonRain {
    private static final int RAIN_TIME_TOPUP_TICKS = 100;
    private static final int THUNDER_TIME_TOPUP_TICKS = 100;

    /**
     * A separate edge flag from the one BloodMoonMobs keeps.
     */
    private static volatile boolean wasInBloodMoon = false;

    private BloodMoonRain() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(BloodMoonRain::tick);
    }

    private static void tick(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        boolean bloodMoonNow = BloodMoonMobs.isBloodMoon(overworld.getOverworldClockTime());
        WeatherData weather = overworld.getWeatherData();
        // Both timers are reset to 100 ticks every tick, so they never run out during the moon.
        if (bloodMoonNow) {
            weather.setRaining(true);
            weather.setRainTime(RAIN_TIME_TOPUP_TICKS);
            weather.setThundering(true);
            weather.setThunderTime(THUNDER_TIME_TOPUP_TICKS);
            weather.setClearWeatherTime(0);
        } else if (wasInBloodMoon) {
            weather.setRaining(false);
            weather.setRainTime(0);
            weather.setThundering(false);
            weather.setThunderTime(0);
        }
        wasInBloodMoon = bloodMoonNow;
    }
}
