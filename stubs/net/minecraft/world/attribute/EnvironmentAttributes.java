// Stand-in for Minecraft, written from this mod's calls: the environment attributes the mod's layers change.
package net.minecraft.world.attribute;

import net.minecraft.world.level.MoonPhase;

/**
 * Each attribute here is only a name and a default value. EnvironmentAttributeSystem.getValue
 * starts from that default before applying any layer.
 */
public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<MoonPhase> MOON_PHASE = new EnvironmentAttribute<>("moon_phase", MoonPhase.FULL_MOON);
    public static final EnvironmentAttribute<Float> SKY_LIGHT_LEVEL = new EnvironmentAttribute<>("sky_light_level", 15.0F);
    public static final EnvironmentAttribute<Float> SKY_LIGHT_FACTOR = new EnvironmentAttribute<>("sky_light_factor", 1.0F);
    public static final EnvironmentAttribute<Integer> SKY_COLOR = new EnvironmentAttribute<>("sky_color", 0xFF78A7FF);
    public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>("fog_color", 0xFFC0D8FF);
    public static final EnvironmentAttribute<Integer> SUNRISE_SUNSET_COLOR = new EnvironmentAttribute<>("sunrise_sunset_color", 0xFFFF9933);
    public static final EnvironmentAttribute<Float> FOG_START_DISTANCE = new EnvironmentAttribute<>("fog_start_distance", 160.0F);
    public static final EnvironmentAttribute<Float> FOG_END_DISTANCE = new EnvironmentAttribute<>("fog_end_distance", 192.0F);
    public static final EnvironmentAttribute<Float> SKY_FOG_END_DISTANCE = new EnvironmentAttribute<>("sky_fog_end_distance", 192.0F);
    public static final EnvironmentAttribute<Float> CLOUD_FOG_END_DISTANCE = new EnvironmentAttribute<>("cloud_fog_end_distance", 2048.0F);

    private EnvironmentAttributes() {
    }
}
