/*
 * Injects at the return of the builder's default-layer setup and, for the overworld only,
 * registers extra time-based layers. Each layer is a lambda that receives the incoming base value
 * and either replaces it, caps it with Math.min, or passes it through. Schedule layers read the
 * overworld clock again on every evaluation, and weather layers query WeatherEvents.activeSky()
 * through three static helpers, so the mixin keeps no state of its own. SKY_LIGHT_FACTOR,
 * SKY_COLOR and FOG_COLOR each get two separate layers.
 */
package name.mite.be.mixin;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.BlueMoonSchedule;
import name.mite.be.event.DeadSunSchedule;
import name.mite.be.event.WeatherEvents;

import net.minecraft.util.ARGB;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds overworld time-based environment layers for the module's events:
 * the forced Blood Moon's moon phase, Blue Moon and Dead Sun sky light,
 * the Blue Moon sky color, the Dead Sun fog tint, and the fog distances,
 * sky light factor and colors of active weather-event skies.
 */
@Mixin(EnvironmentAttributeSystem.Builder.class)
public abstract class EnvironmentAttributeDefaultLayersMixin {
    /**
     * The three-argument ARGB.color builds an opaque color; the four-argument form below takes
     * alpha first, here 255.
     */
    private static final int BLUE_MOON_SKY_COLOR = ARGB.color(35, 60, 190);
    private static final float BLUE_MOON_SKY_LIGHT_FACTOR = 0.35F;
    private static final float DEAD_SUN_SKY_LIGHT_FACTOR = 0.35F;
    private static final int DEAD_SUN_FOG_TINT_COLOR = ARGB.color(255, 232, 196, 96);
    /**
     * Blend weight for ARGB.srgbLerp: 0.12 keeps most of the base fog color and moves it 12% of
     * the way toward the tint.
     */
    private static final float DEAD_SUN_FOG_TINT_AMOUNT = 0.12F;
    /**
     * Caps used by weatherEventFogDistance: the FULL_FOG sky gets 96 and every other active sky
     * gets 64.
     */
    private static final float FULL_FOG_DISTANCE = 96.0F;
    private static final float COLORED_FOG_DISTANCE = 64.0F;
    private static final int WEATHER_EVENT_BLACK = ARGB.color(0, 0, 0);     // sky state 2
    private static final int WEATHER_EVENT_RED = ARGB.color(138, 3, 3); // sky state 3
    /**
     * Applied as an upper bound with Math.min, so base 1.0 becomes 0.24 while base 0.1 stays 0.1.
     */
    private static final float COLORED_FOG_SKY_LIGHT_FACTOR = 0.24F;

    // All schedules are checked against the overworld clock time.
    @Inject(method = "addDefaultLayers", at = @At("RETURN"))
    private void mitebe2$addBlueMoonSkyLayers(Level level,
                                              CallbackInfoReturnable<EnvironmentAttributeSystem.Builder> cir) {
        // Other dimensions return before any layer is added and keep the builder's default layers
        // unchanged.
        if (level.dimension() != Level.OVERWORLD) {
            return;
        }
        // The double cast through Object is needed because the mixin class is not statically a
        // Builder, so Builder's own methods can only be reached this way.
        EnvironmentAttributeSystem.Builder self = (EnvironmentAttributeSystem.Builder) (Object) this;

        // While the forced Blood Moon is active, the WANING_CRESCENT phase replaces whatever phase
        // the base supplies; otherwise the base passes through.
        self.addTimeBasedLayer(EnvironmentAttributes.MOON_PHASE,
                (base, cacheTickId) -> BloodMoonMobs
                        .isForcedBloodMoonActive(level.getOverworldClockTime())
                        ? MoonPhase.WANING_CRESCENT : base);

        self.addTimeBasedLayer(EnvironmentAttributes.SKY_LIGHT_LEVEL,
                (base, cacheTickId) -> {
                    long clockTime = level.getOverworldClockTime();
                    // Blue Moon is checked first, so when both schedules match, the sky light
                    // level is 8 and not Dead Sun's 13.
                    if (BlueMoonSchedule.isBlueMoon(clockTime)) {
                        return 8.0F;
                    }
                    if (DeadSunSchedule.isDeadSun(clockTime)) {
                        return 13.0F;
                    }
                    return base;
                });

        self.addTimeBasedLayer(EnvironmentAttributes.SKY_COLOR,
                (base, cacheTickId) -> {
                    long clockTime = level.getOverworldClockTime();
                    // Uses isBlueMoonVisual rather than the isBlueMoon used for sky light above,
                    // so the color follows that separate predicate.
                    if (BlueMoonSchedule.isBlueMoonVisual(clockTime)) {
                        return BLUE_MOON_SKY_COLOR;
                    }
                    return base;
                });

        self.addTimeBasedLayer(EnvironmentAttributes.SKY_LIGHT_FACTOR,
                (base, cacheTickId) -> {
                    long clockTime = level.getOverworldClockTime();
                    // Dead Sun is checked before the Blue Moon visual, the reverse of the sky
                    // light level order. Both constants are 0.35, so the order only matters if
                    // they are ever changed.
                    if (DeadSunSchedule.isDeadSun(clockTime)) {
                        return DEAD_SUN_SKY_LIGHT_FACTOR;
                    }
                    if (BlueMoonSchedule.isBlueMoonVisual(clockTime)) {
                        return BLUE_MOON_SKY_LIGHT_FACTOR;
                    }
                    return base;
                });

        // Dead Sun tints the fog slightly toward a warm yellow.
        self.addTimeBasedLayer(EnvironmentAttributes.FOG_COLOR,
                (base, cacheTickId) -> {
                    long clockTime = level.getOverworldClockTime();
                    if (DeadSunSchedule.isDeadSun(clockTime)) {
                        // A Dead Sun fog color keeps 88% of the base and takes 12% of the tint.
                        return ARGB.srgbLerp(DEAD_SUN_FOG_TINT_AMOUNT, base, DEAD_SUN_FOG_TINT_COLOR);
                    }
                    return base;
                });

        // Any active weather-event sky starts the fog at the camera and caps
        // the fog end distances.
        self.addTimeBasedLayer(EnvironmentAttributes.FOG_START_DISTANCE,
                (base, cacheTickId) -> {
                    if (WeatherEvents.activeSky() != WeatherEvents.NONE) {
                        return 0.0F;
                    }
                    return base;
                });
        self.addTimeBasedLayer(EnvironmentAttributes.FOG_END_DISTANCE,
                (base, cacheTickId) -> {
                    if (WeatherEvents.activeSky() != WeatherEvents.NONE) {
                        // Math.min keeps a base that is already shorter: a base of 48 stays 48,
                        // while a base of 192 drops to 96 under FULL_FOG or to 64 under the other
                        // skies.
                        return Math.min(base, weatherEventFogDistance());
                    }
                    return base;
                });
        self.addTimeBasedLayer(EnvironmentAttributes.SKY_FOG_END_DISTANCE,
                (base, cacheTickId) -> {
                    if (WeatherEvents.activeSky() != WeatherEvents.NONE) {
                        return Math.min(base, weatherEventFogDistance());
                    }
                    return base;
                });
        self.addTimeBasedLayer(EnvironmentAttributes.CLOUD_FOG_END_DISTANCE,
                (base, cacheTickId) -> {
                    if (WeatherEvents.activeSky() != WeatherEvents.NONE) {
                        return Math.min(base, weatherEventFogDistance());
                    }
                    return base;
                });

        // Colored-fog skies dim the sky light and drop the sunrise/sunset glow.
        self.addTimeBasedLayer(EnvironmentAttributes.SKY_LIGHT_FACTOR,
                (base, cacheTickId) -> {
                    if (isColoredFog()) {
                        // With the earlier Dead Sun/Blue Moon factor layer also present, this one
                        // still only lowers what it receives and never raises it.
                        return Math.min(base, COLORED_FOG_SKY_LIGHT_FACTOR);
                    }
                    return base;
                });
        self.addTimeBasedLayer(EnvironmentAttributes.SUNRISE_SUNSET_COLOR,
                (base, cacheTickId) -> {
                    if (isColoredFog()) {
                        // Returning 0, an ARGB value with zero alpha, removes the glow color
                        // entirely.
                        return 0;
                    }
                    return base;
                });

        // Sky and fog color use the same helper so both turn the same black or red; these layers
        // are registered after the Blue Moon and Dead Sun color layers.
        self.addTimeBasedLayer(EnvironmentAttributes.SKY_COLOR,
                (base, cacheTickId) -> weatherEventColor(base));
        self.addTimeBasedLayer(EnvironmentAttributes.FOG_COLOR,
                (base, cacheTickId) -> weatherEventColor(base));
    }

    /**
     * True only for BLACK_FOG and RED_FOG, so FULL_FOG and NONE keep their sky light factor and
     * sunset color.
     */
    private static boolean isColoredFog() {
        int skyState = WeatherEvents.activeSky();
        return skyState == WeatherEvents.BLACK_FOG
                || skyState == WeatherEvents.RED_FOG;
    }

    private static float weatherEventFogDistance() {
        // Any sky other than FULL_FOG, NONE included, yields 64; every caller checks for NONE
        // first.
        return WeatherEvents.activeSky() == WeatherEvents.FULL_FOG ? FULL_FOG_DISTANCE : COLORED_FOG_DISTANCE;
    }

    private static Integer weatherEventColor(Integer base) {
        // Black or red for the colored-fog skies, otherwise unchanged.
        return switch (WeatherEvents.activeSky()) {
            // The case labels require BLACK_FOG and RED_FOG to be compile-time constants.
            case WeatherEvents.BLACK_FOG -> WEATHER_EVENT_BLACK;
            case WeatherEvents.RED_FOG -> WEATHER_EVENT_RED;
            default -> base;
        };
    }
}
