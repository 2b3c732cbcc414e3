// Stand-in for Minecraft, written from this mod's calls: colours packed as 0xAARRGGBB.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int color(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }

    public static int color(int red, int green, int blue) {
        return color(0xFF, red, green, blue);
    }

    /** Each channel moved the fraction t of the way from a to b. */
    public static int srgbLerp(float t, int a, int b) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = a >>> shift & 0xFF;
            int to = b >>> shift & 0xFF;
            result |= (Math.round(from + (to - from) * t) & 0xFF) << shift;
        }
        return result;
    }
}
