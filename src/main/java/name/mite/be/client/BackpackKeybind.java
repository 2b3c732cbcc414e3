/*
 * At the end of each client tick, every queued press of the backpack key becomes one request to
 * open the backpack. `initialize` must run before ticking, because `tick` reads the registered
 * mapping.
 */
package name.mite.be.client;

import com.mojang.blaze3d.platform.InputConstants;

import name.mite.be.backpack.EquippedBackpack;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/** Registers the key (default B) that asks the server to open the backpack menu
 * via a client-payload packet. */
public final class BackpackKeybind {
    private static KeyMapping openBackpack;

    private BackpackKeybind() {}

    public static void initialize() {
        openBackpack = KeyMappingHelper.registerKeyMapping(
            new KeyMapping(
                "key.mite-be-2.open_backpack",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_B,
                KeyMapping.Category.INVENTORY
            )
        );
        ClientTickEvents.END_CLIENT_TICK.register(BackpackKeybind::tick);
    }

    private static void tick(Minecraft minecraft) {
        while (openBackpack.consumeClick()) {
            // Presses made with no player or with a screen open are still drained, so they do not
            // fire later.
            if (minecraft.player == null || minecraft.gui.screen() != null) continue;
            ClientPlayNetworking.send(EquippedBackpack.OpenPayload.INSTANCE);
        }
    }
}
