/*
 * Lowers a player's Homeostatic water level by a fixed amount and sends the result through
 * Homeostatic's sync method. Every call resolves the classes, the static PLATFORM field and the
 * methods afresh, with nothing cached between calls. Methods are looked up on the runtime classes
 * of the platform and water objects through findMethod. Any reflective or runtime failure is
 * logged as a warning instead of being thrown to the caller.
 */
package name.mite.be.event;

import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Reflective access to Homeostatic's water data, so Homeostatic stays an optional dependency.
public final class HomeostaticWaterAccess {

    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/homeostatic-water-access");

    private HomeostaticWaterAccess() {}

    // Lowers the player's Homeostatic water level by amount, to a floor of 0, and syncs the new
    // state through Homeostatic's syncWaterData.
    public static void decreaseWaterLevel(ServerPlayer player, int amount) {
        try {
            Class<?> servicesClass = Class.forName("homeostatic.platform.Services");
            Object platform = servicesClass.getField("PLATFORM").get(null);
            Class<?> platformClass = platform.getClass();

            // The method name is matched exactly as Homeostatic spells it.
            Method getWaterCapabilty = findMethod(platformClass, "getWaterCapabilty", Player.class);
            Optional<?> maybeWater = (Optional<?>) getWaterCapabilty.invoke(platform, player);
            if (maybeWater.isEmpty()) return;
            Object water = maybeWater.get();

            Class<?> waterCapabilityClass = water.getClass();
            Method getWaterLevel = findMethod(waterCapabilityClass, "getWaterLevel");
            Method setWaterLevel = findMethod(waterCapabilityClass, "setWaterLevel", int.class);
            Method getWaterSaturationLevel = findMethod(waterCapabilityClass, "getWaterSaturationLevel");
            Method getWaterExhaustionLevel = findMethod(waterCapabilityClass, "getWaterExhaustionLevel");

            // The level is floored at zero. For example, level 3 minus amount 5 gives max(0, -2) =
            // 0.
            int newLevel = Math.max(0, ((int) getWaterLevel.invoke(water)) - amount);
            setWaterLevel.invoke(water, newLevel);
            // Saturation and exhaustion are read after the level is set and passed on unchanged.
            // They come back boxed from invoke and are unboxed to float by newInstance.
            Object waterInfo = Class.forName("homeostatic.common.water.WaterInfo")
                    .getConstructor(int.class, float.class, float.class)
                    .newInstance(newLevel,
                            getWaterSaturationLevel.invoke(water),
                            getWaterExhaustionLevel.invoke(water));

            // The parameter type is taken from the instance just built, which is the WaterInfo
            // class itself.
            Method syncWaterData = findMethod(platformClass, "syncWaterData", ServerPlayer.class, waterInfo.getClass());
            syncWaterData.invoke(platform, player, waterInfo);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LOGGER.warn("mite-be-2: couldn't apply Homeostatic water penalty - its internals may have changed in this version", e);
        }
    }

    // Looks up a public method on the type, falling back to its directly implemented interfaces.
    private static Method findMethod(Class<?> type, String name, Class<?>... params) throws NoSuchMethodException {
        try {
            // getMethod matches public methods only, including inherited ones.
            return type.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            // Only interfaces declared directly on the type are tried; their superinterfaces are
            // not.
            for (Class<?> iface : type.getInterfaces()) {
                try {
                    return iface.getMethod(name, params);
                } catch (NoSuchMethodException ignored) {
                    // try the next interface
                }
            }
            // Rethrows the exception from the class lookup, not one from an interface.
            throw e;
        }
    }

}
