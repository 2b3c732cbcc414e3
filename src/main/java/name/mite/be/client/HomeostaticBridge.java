/*
 * Looks up Homeostatic's platform service and temperature accessors by reflection, once, when the
 * class is first loaded. `available` is true only if every lookup succeeded. The two getters call
 * the service for a player's temperature data and read the core or local value. They return null
 * when the lookup failed, the player has no data, or any call fails. `toCelsius` maps a raw value
 * to degrees Celsius along a straight line.
 */
package name.mite.be.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** Reflective access to Homeostatic's platform services for reading a player's core and local
 * temperature; unavailable when Homeostatic is not installed. */
final class HomeostaticBridge {
    // Homeostatic raw temperature range.
    static final float RAW_TEMP_MIN = -0.34036145f;
    static final float RAW_TEMP_MAX = 2.557f;

    /**
     * These stay null unless lookup succeeded, and callers check `available` before using them.
     */
    private static final @Nullable Object platform;
    private static final @Nullable Method getTemperatureData;
    private static final @Nullable Method getCoreTemperature;
    private static final @Nullable Method getLocalTemperature;
    private static final boolean available;

    static {
        @Nullable Object platformInstance = null;
        @Nullable Method getTemperatureDataMethod = null;
        @Nullable Method getCoreTemperatureMethod = null;
        @Nullable Method getLocalTemperatureMethod = null;
        // `ok` is set only after the last lookup, so a partial failure leaves the bridge
        // unavailable even if some methods were found.
        boolean ok = false;
        try {
            Class<?> servicesClass = Class.forName("homeostatic.platform.Services");
            Field platformField = servicesClass.getField("PLATFORM");
            platformInstance = platformField.get(null);

            Class<?> platformInterface = Class.forName("homeostatic.platform.services.IPlatform");
            getTemperatureDataMethod = platformInterface.getMethod("getTemperatureData", Player.class);

            Class<?> temperatureInterface = Class.forName("homeostatic.network.ITemperature");
            getCoreTemperatureMethod = temperatureInterface.getMethod("getCoreTemperature");
            getLocalTemperatureMethod = temperatureInterface.getMethod("getLocalTemperature");
            ok = true;
        } catch (ReflectiveOperationException ignored) {
            // Homeostatic not installed
        }
        // Static finals must be assigned exactly once, so the results go through locals and are
        // assigned after the try.
        platform = platformInstance;
        getTemperatureData = getTemperatureDataMethod;
        getCoreTemperature = getCoreTemperatureMethod;
        getLocalTemperature = getLocalTemperatureMethod;
        available = ok;
    }

    private HomeostaticBridge() {}

    static @Nullable Float getRawCoreTemperature(Player player) {
        if (!available) return null;
        try {
            // An empty Optional means the player has no temperature data yet, so null is returned.
            Optional<?> data = (Optional<?>)getTemperatureData.invoke(platform, player);
            if (data.isEmpty()) return null;
            return (Float)getCoreTemperature.invoke(data.get());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    static @Nullable Float getRawLocalTemperature(Player player) {
        if (!available) return null;
        try {
            Optional<?> data = (Optional<?>)getTemperatureData.invoke(platform, player);
            if (data.isEmpty()) return null;
            return (Float)getLocalTemperature.invoke(data.get());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** Converts a raw Homeostatic temperature to Celsius by way of Fahrenheit. */
    static double toCelsius(float rawMcTemp) {
        // For example, a raw value of 1.0 gives 25.27 + 44.86 = 70.14°F, and so about 21.2°C.
        double fahrenheit = 25.27027027 + 44.86486486 * rawMcTemp;  // 0°F at -0.563, 90°F at 1.438
        return (fahrenheit - 32.0) * 0.5556;    // approximately (F - 32) * 5/9
    }
}
