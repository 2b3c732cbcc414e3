package name.mite.be.event;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Applies the underworld mob cap to the current spawning level, only while that level is the
 * deep underworld dimension.
 */
public final class UnderworldMobCap {

    /**
     * Must name the same dimension as the key in UnderworldRavagerBlock.
     */
    private static final ResourceKey<Level> DEEP_UNDERWORLD =
            ResourceKey.create(Registries.DIMENSION,
                    Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld"));

    /**
     * Replaces the vanilla value outright, whether that is higher or lower.
     */
    private static final int UNDERWORLD_MONSTER_CAP = 50;

    // The level currently spawning mobs; a plain static field, not thread-local.
    private static ServerLevel currentSpawningLevel;

    private UnderworldMobCap() {
    }

    /**
     * Pass a level to enable the cap for that level, or null to reset it.
     */
    public static void setCurrentSpawningLevel(ServerLevel level) {
        currentSpawningLevel = level;
    }

    /**
     * Returns vanilla's cap normally, but the underworld cap while the deep underworld is spawning mobs.
     */
    public static int maxInstancesPerChunk(int vanillaValue) {
        // Callers set the level before the spawn pass and null after it; a stale deep underworld
        // level would keep returning 50 for later calls.
        if (currentSpawningLevel != null && currentSpawningLevel.dimension().equals(DEEP_UNDERWORLD)) {
            return UNDERWORLD_MONSTER_CAP;
        }
        return vanillaValue;
    }
}
