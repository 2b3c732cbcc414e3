// Stand-in for Minecraft's client, written from this mod's calls: the keyboard. A key pressed while F3 is held is first
// offered to the debug combinations (F3+2 the FPS charts, F3+3 the network charts); the debug overlay key shows or
// hides the debug screen; Escape opens the game menu when no screen is open in a world; every key press counts a click
// on the key mappings bound to it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.input.KeyEvent;

import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long window, int action, KeyEvent event) {
        if (action != GLFW.GLFW_PRESS) {
            return;
        }
        if (event.key() != GLFW.GLFW_KEY_F3 && InputConstants.isKeyDown(minecraft.getWindow(), GLFW.GLFW_KEY_F3)
                && handleDebugKeys(event)) {
            return;
        }
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(event.key());
        if (minecraft.options.keyDebugOverlay.getKey() == key) {
            minecraft.debugEntries.setOverlayVisible(!minecraft.debugEntries.isOverlayVisible());
        }
        if (event.key() == GLFW.GLFW_KEY_ESCAPE && minecraft.gui.screen() == null && minecraft.player != null) {
            minecraft.setScreen(new PauseScreen());
        }
        KeyMapping.click(key);
    }

    private boolean handleDebugKeys(KeyEvent keyEvent) {
        switch (keyEvent.key()) {
            case GLFW.GLFW_KEY_2 -> minecraft.debugOverlay.toggleFpsCharts();
            case GLFW.GLFW_KEY_3 -> minecraft.debugOverlay.toggleNetworkCharts();
            default -> {
                return false;
            }
        }
        return true;
    }
}
