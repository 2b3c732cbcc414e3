/*
 * At the end of each client tick, each queued press of the crawl key flips the local crawling flag
 * and sends the new value to the server. `initialize` must run before ticking, because `tick`
 * reads the registered mapping.
 */
package name.mite.be.client;

import com.mojang.blaze3d.platform.InputConstants;

import name.mite.be.event.Crawling;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/** Registers the crawl-toggle key (default C).
 * The client flips its own flag immediately and sends the server a toggle packet. */
public final class CrawlKeybind {
    private static KeyMapping toggleCrawl;

    private CrawlKeybind() {}

    public static void initialize() {
        toggleCrawl = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.mite-be-2.toggle_crawl",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            KeyMapping.Category.MOVEMENT
        ));
        ClientTickEvents.END_CLIENT_TICK.register(CrawlKeybind::tick);
    }

    private static void tick(Minecraft minecraft) {
        while (toggleCrawl.consumeClick()) {
            // Presses made with no player or with a screen open are drained and dropped.
            if (minecraft.player == null || minecraft.gui.screen() != null) continue;
            // The packet carries the new value rather than a bare toggle.
            boolean crawling = !Crawling.isCrawling(minecraft.player);
            Crawling.setCrawling(minecraft.player, crawling);
            ClientPlayNetworking.send(new Crawling.TogglePayload(crawling));
        }
    }
}
