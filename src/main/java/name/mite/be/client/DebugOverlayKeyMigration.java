/*
 * Once the client has started, rebinds the debug overlay key from F3 to F4 and saves the options.
 * Any other binding is left alone, so after the first change it does nothing.
 */
package name.mite.be.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import org.lwjgl.glfw.GLFW;

/** Moves the debug overlay key from F3 to F4 when it is still bound to F3. */
public final class DebugOverlayKeyMigration {
    private DebugOverlayKeyMigration() {}

    public static void initialize() {
        ClientLifecycleEvents.CLIENT_STARTED.register(DebugOverlayKeyMigration::migrate);
    }

    private static void migrate(Minecraft minecraft) {
        Options options = minecraft.options;
        // The saved binding is compared with F3's key name; a key the player has chosen is left as
        // it is.
        if (!options.keyDebugOverlay.saveString().equals(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_F3).getName())) return;
        options.keyDebugOverlay.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_F4));
        // The key lookup is rebuilt so the new key works at once, and the options are saved so it
        // lasts.
        KeyMapping.resetMapping();
        options.save();
    }
}
