/*
 * Watches the overworld clock each client level tick for the Dead Sun and Blood Moon states to
 * flip. On any flip it starts a countdown. While the countdown runs, each tick clears the level's
 * tint caches and marks every section around the camera dirty so they are redrawn. The previous
 * states and the countdown are static, so they carry over between levels.
 */
package name.mite.be.client;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.DeadSunSchedule;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.Level;

/** When the local Dead Sun or Blood Moon state changes, keeps clearing tint caches
 * and marking the sections around the camera dirty for a short time. */
public final class DeadSunFoliageRefresh {
    /**
     * The refresh repeats for 20 level ticks after each change.
     */
    private static final int REFRESH_REPEAT_TICKS = 20;

    private static boolean wasDeadSun = false;
    private static boolean wasBloodMoon = false;
    private static int refreshTicksRemaining = 0;

    private DeadSunFoliageRefresh() {}

    public static void initialize() {
        ClientTickEvents.END_LEVEL_TICK.register(DeadSunFoliageRefresh::tick);
    }

    private static void tick(ClientLevel level) {
        // Only the overworld is tracked; ticks in other dimensions leave the state and countdown
        // unchanged.
        if (level == null || level.dimension() != Level.OVERWORLD) return;

        boolean deadSun = DeadSunSchedule.isDeadSun(level.getOverworldClockTime());
        if (deadSun != wasDeadSun) {
            wasDeadSun = deadSun;
            // Either flag changing restarts the full window, even if one is already running.
            refreshTicksRemaining = REFRESH_REPEAT_TICKS;
        }

        boolean bloodMoon = BloodMoonMobs.isBloodMoon(level.getOverworldClockTime());
        if (bloodMoon != wasBloodMoon) {
            wasBloodMoon = bloodMoon;
            refreshTicksRemaining = REFRESH_REPEAT_TICKS;
        }
        if (refreshTicksRemaining <= 0) return;
        refreshTicksRemaining--;

        Minecraft minecraft = Minecraft.getInstance();
        Camera camera = minecraft.gameRenderer.mainCamera();
        // The countdown has already dropped, so ticks without a camera still use up the window.
        if (camera == null) return;

        level.clearTintCaches();
        int renderDistance = minecraft.options.getEffectiveRenderDistance();
        // These are section coordinates. For example, a camera at block x 37 is in section 2, and
        // with a render distance of 12 it marks sections -10 to 14 across the whole height.
        int centerX = SectionPos.blockToSectionCoord((int)Math.floor(camera.position().x()));
        int centerZ = SectionPos.blockToSectionCoord((int)Math.floor(camera.position().z()));
        level.setSectionRangeDirty(
            centerX - renderDistance,
            level.getMinSectionY(),
            centerZ - renderDistance,
            centerX + renderDistance,
            level.getMaxSectionY(),
            centerZ + renderDistance
        );
    }
}
