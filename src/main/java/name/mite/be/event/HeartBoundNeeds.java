/*
 * Each server tick, this caps every online player's food level at two points per heart of maximum
 * health and keeps food saturation no higher than the food level. The Homeostatic water handles
 * are resolved once in the static initializer and shared by every tick. If they all resolve, every
 * fifth tick applies the same cap to the water level and water saturation, then pushes the new
 * values through Homeostatic's sync method. The cap is only enforced after initialize registers
 * the tick listener.
 */
package name.mite.be.event;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Optional;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

public final class HeartBoundNeeds {

    private static final int MIN_POINTS = 2;
    private static final int MAX_POINTS = 20;

    // Homeostatic is an optional dependency, so its water meter is reached reflectively.
    private static final int WATER_CHECK_INTERVAL_TICKS = 5;
    /**
     * A null value here disables water capping; the method and constructor handles below are only
     * used while this is non-null.
     */
    private static final Object PLATFORM;
    private static final Method GET_WATER;
    private static final Method SYNC_WATER;
    private static final Method GET_WATER_LEVEL;
    private static final Method SET_WATER_LEVEL;
    private static final Method GET_WATER_SATURATION;
    private static final Method SET_WATER_SATURATION;
    private static final Method GET_WATER_EXHAUSTION;
    private static final Constructor<?> WATER_INFO;
    static {
        Object platform = null;
        Method getWater = null, syncWater = null, getLevel = null, setLevel = null,
                getSaturation = null, setSaturation = null, getExhaustion = null;
        Constructor<?> waterInfo = null;
        // A single failed lookup nulls the platform, so the water path runs only when every handle
        // below resolved.
        try {
            // PLATFORM is a static field, so it is read with a null receiver.
            platform = Class.forName("homeostatic.platform.Services").getField("PLATFORM").get(null);
            Class<?> svc = Class.forName("homeostatic.platform.services.IPlatform");
            Class<?> water = Class.forName("homeostatic.network.IWater");
            Class<?> waterInfoClass = Class.forName("homeostatic.common.water.WaterInfo");
            getWater = svc.getMethod("getWaterCapabilty", Player.class);
            syncWater = svc.getMethod("syncWaterData", ServerPlayer.class, waterInfoClass);
            getLevel = water.getMethod("getWaterLevel");
            setLevel = water.getMethod("setWaterLevel", int.class);
            getSaturation = water.getMethod("getWaterSaturationLevel");
            setSaturation = water.getMethod("setWaterSaturationLevel", float.class);
            getExhaustion = water.getMethod("getWaterExhaustionLevel");
            waterInfo = waterInfoClass.getConstructor(int.class, float.class, float.class);
        } catch (ReflectiveOperationException | RuntimeException e) {
            platform = null; // no usable water - hunger still works, just water isn't capped
        }
        PLATFORM = platform;
        GET_WATER = getWater;
        SYNC_WATER = syncWater;
        GET_WATER_LEVEL = getLevel;
        SET_WATER_LEVEL = setLevel;
        GET_WATER_SATURATION = getSaturation;
        SET_WATER_SATURATION = setSaturation;
        GET_WATER_EXHAUSTION = getExhaustion;
        WATER_INFO = waterInfo;
    }

    private HeartBoundNeeds() {}

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(HeartBoundNeeds::tick);
    }

    /**
     * Half of maximum health, rounded up and clamped to 1..10. For example, 7 health gives 3.5,
     * which rounds up to 4 hearts; 30 health gives 15, clamped to 10; 0 health gives 0, raised to
     * 1.
     */
    public static int hearts(Player player) {
        return Mth.clamp(Mth.ceil(player.getMaxHealth() / 2.0F), 1, 10);
    }

    /**
     * The result ranges from 2 to 20 points, so 4 hearts allow 8 food points.
     */
    public static int capPoints(Player player) {
        return hearts(player) * 2;
    }

    private static void tick(MinecraftServer server) {
        // This is computed once per tick, so all players share the same water decision on that
        // tick.
        boolean checkWater = PLATFORM != null && server.getTickCount() % WATER_CHECK_INTERVAL_TICKS == 0;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            int cap = capPoints(player);
            FoodData food = player.getFoodData();

            // Food is capped before saturation so that saturation is compared against the already
            // capped level. For example, with cap 8, food 14 and saturation 12, food becomes 8 and
            // then saturation becomes 8.
            if (food.getFoodLevel() > cap) {
                food.setFoodLevel(cap);
            }
            if (food.getSaturationLevel() > food.getFoodLevel()) {
                food.setSaturation(food.getFoodLevel());
            }

            if (checkWater) {
                capWater(player, cap);
            }
        }
    }

    // Caps the water level and its saturation to the heart-based cap, then syncs the new state
    // through Homeostatic's syncWaterData.
    private static void capWater(ServerPlayer player, int cap) {
        try {
            // The capability comes back as an Optional; a return of any other type throws a
            // ClassCastException, which the catch below absorbs.
            Optional<?> maybeWater = (Optional<?>) GET_WATER.invoke(PLATFORM, player);
            if (maybeWater.isEmpty()) return;
            Object water = maybeWater.get();

            int waterLevel = (int) GET_WATER_LEVEL.invoke(water);
            float saturation = (float) GET_WATER_SATURATION.invoke(water);
            // Returning early skips both the writes and the network sync when nothing would
            // change.
            if (waterLevel <= cap && saturation <= waterLevel) return; // already within bounds

            // For example, with water 15, saturation 13 and cap 8, the level becomes 8 and
            // saturation becomes min(13, 8) = 8.
            int newLevel = Math.min(waterLevel, cap);
            float newSaturation = Math.min(saturation, newLevel);
            SET_WATER_LEVEL.invoke(water, newLevel);
            SET_WATER_SATURATION.invoke(water, newSaturation);
            // Exhaustion is not capped; it is read back only so the sync packet carries the
            // current value.
            float exhaustion = (float) GET_WATER_EXHAUSTION.invoke(water);
            // The sync runs after both setters, so the packet holds the capped values.
            SYNC_WATER.invoke(PLATFORM, player, WATER_INFO.newInstance(newLevel, newSaturation, exhaustion));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // given up on this attempt; retried next check
        }
    }

}
