package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.WeatherData;

/**
 * While a Blue Moon or a Dead Sun is active, keeps the overworld clear: rain, thunder and their
 * pending timers are reset every server tick.
 */
public final class ClearSkyEvents {

    /** Clear-weather time given each tick while an event is active. */
    private static final int CLEAR_WEATHER_TIME_TOPUP_TICKS = 100;

    private ClearSkyEvents() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(ClearSkyEvents::tick);
    }

    private static void tick(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        long time = overworld.getOverworldClockTime();
        // Outside both events this returns without touching the weather, so normal weather resumes
        // once an event ends.
        if (!BlueMoonSchedule.isBlueMoon(time) && !DeadSunSchedule.isDeadSun(time)) {
            return;
        }
        // reasserted every tick so rain or thunder from any other source is cleared right away
        WeatherData weather = overworld.getWeatherData();
        weather.setRaining(false);
        weather.setRainTime(0);
        weather.setThundering(false);
        weather.setThunderTime(0);
        // A short value is enough because it is rewritten every tick; after an event ends, at most
        // this much clear time remains.
        weather.setClearWeatherTime(CLEAR_WEATHER_TIME_TOPUP_TICKS);
    }
}
