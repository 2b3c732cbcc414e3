package name.mite.be.event;

/**
 * Runtime toggles for Ravager spawning: during blood moons, and in the
 * underworld. Both are off by default.
 */
public final class RavagerSpawnConfig {
    /**
     * Volatile so a toggle is seen by readers on other threads. Held only in memory, so every
     * launch starts with both off.
     */
    private static volatile boolean bloodMoonRavagersEnabled = false;
    private static volatile boolean underworldRavagersEnabled = false;

    private RavagerSpawnConfig() {
    }

    public static boolean isBloodMoonRavagersEnabled() {
        return bloodMoonRavagersEnabled;
    }

    public static void setBloodMoonRavagersEnabled(boolean enabled) {
        bloodMoonRavagersEnabled = enabled;
    }

    public static boolean isUnderworldRavagersEnabled() {
        return underworldRavagersEnabled;
    }

    public static void setUnderworldRavagersEnabled(boolean enabled) {
        underworldRavagersEnabled = enabled;
    }
}
