/*
 * Two keys each flip a chart flag once per queued press. Turning one chart on turns the other off,
 * so at most one shows. The flags are read through the two getters, and `initialize` must run
 * first.
 */
package name.mite.be.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/** Client-only keybinds to toggle the FPS and network charts. */
public final class DebugChartKeybinds {
    private static KeyMapping fpsCharts;
    private static KeyMapping networkCharts;
    private static boolean showFpsCharts = false;
    private static boolean showNetworkCharts = false;

    private DebugChartKeybinds() {}

    public static void initialize() {
        fpsCharts = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.mite-be-2.fps_charts",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F6,
            KeyMapping.Category.MISC
        ));
        networkCharts = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.mite-be-2.network_charts",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F7,
            KeyMapping.Category.MISC
        ));
        ClientTickEvents.END_CLIENT_TICK.register(DebugChartKeybinds::tick);
    }

    public static boolean showFpsCharts() {
        return showFpsCharts;
    }

    public static boolean showNetworkCharts() {
        return showNetworkCharts;
    }

    private static void tick(Minecraft minecraft) {
        // Every queued press toggles the flag, so two presses in one tick cancel out.
        while (fpsCharts.consumeClick()) {
            showFpsCharts = !showFpsCharts;
            // Keep the two charts from being shown at the same time.
            if (showFpsCharts) showNetworkCharts = false;
        }
        while (networkCharts.consumeClick()) {
            showNetworkCharts = !showNetworkCharts;
            // This mirrors the FPS key: showing network charts hides the FPS charts.
            if (showNetworkCharts) showFpsCharts = false;
        }
    }
}
