// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float randomBetween(RandomSource random, float min, float max) {
        return random.nextFloat() * (max - min) + min;
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    /** A random int from {@code min} to {@code max}, both included. */
    public static int nextInt(RandomSource random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    /**
     * This is the exact Math.atan2, whereas Minecraft's Mth.atan2 uses its own table-based
     * approximation, so results may differ slightly.
     */
    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    /** The angle brought into -180..180 degrees. */
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
