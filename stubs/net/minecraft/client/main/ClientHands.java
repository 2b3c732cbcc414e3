// Stand-in for Minecraft's client, written for this mod: the keyboard and the mouse over a screen, typed as `!key`,
// `!hover`, `!mouse` and `!scroll` lines, a click on a tab of the advancements screen, `!tab`, and on a screen's button, `!press`.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

import org.lwjgl.glfw.GLFW;

final class ClientHands {
    private ClientHands() {
    }

    /**
     * `!key <key mapping name, or a key such as F3>`, or keys held together, `F3+2`: each key goes down in turn and the
     * keyboard handler takes its press; after a client tick they go up for another.
     */
    static void key(Minecraft client, String[] words) {
        List<InputConstants.Key> keys = new ArrayList<>();
        for (String name : words.length > 1 ? words[1].split("\\+") : new String[0]) {
            KeyMapping mapping = KeyMapping.get(name);
            keys.add(mapping != null ? mapping.getKey() : InputConstants.getKey(name));
        }
        if (keys.isEmpty() || keys.contains(null)) {
            System.out.println("Usage: !key <key mapping name, or a key such as F3, or keys such as F3+2>");
            return;
        }
        for (InputConstants.Key key : keys) {
            client.getWindow().setKeyDown(key.getValue(), true);
            client.keyboardHandler.keyPress(0L, GLFW.GLFW_PRESS, new KeyEvent(key.getValue(), 0, 0));
        }
        client.tick();
        keys.forEach(key -> client.getWindow().setKeyDown(key.getValue(), false));
        client.tick();
    }

    /** `!scroll <amount>`: the mouse wheel turns over the open screen, up for a positive amount. */
    static void scroll(Minecraft client, String[] words) {
        // Only container screens take the wheel here, always at point 0,0; the real client scrolls
        // any open screen at the cursor.
        if (!(client.gui.screen() instanceof AbstractContainerScreen<?> screen)) {
            System.out.println("No screen is open");
            return;
        }
        try {
            screen.mouseScrolled(0.0, 0.0, 0.0, Double.parseDouble(words[1]));
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !scroll <amount>");
        }
    }

    /** `!tab <n>`: a click on the n-th tab (from 0) of the open advancements screen. */
    static void tab(Minecraft client, String[] words) {
        try {
            if (client.gui.screen() instanceof AdvancementsScreen screen && screen.clickTab(Integer.parseInt(words[1]))) {
                return;
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            // the usage follows
        }
        System.out.println("Usage: !tab <n>, with the advancements screen open");
    }

    /** `!press <label>`: a click on the open screen's button whose label starts with that text. */
    static void press(Minecraft client, String[] words) {
        Screen screen = client.gui.screen();
        String label = String.join(" ", List.of(words).subList(1, words.length));
        if (screen == null) {
            System.out.println("No screen is open");
        } else if (label.isEmpty() || !screen.mouseClicked(label)) {
            System.out.println("Nothing pressed: no active button \"" + label + "\" on " + screen.getTitle().getString());
        }
    }

    /** `!mouse <x> <y>`: a click of the left button at that point of the open screen. */
    static void mouse(Minecraft client, String[] words) {
        Screen screen = client.gui.screen();
        try {
            // A press alone: no mouseReleased follows, where a real click ends with the button
            // going up.
            if (screen == null || !screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), new MouseButtonInfo(0, 0)), false)) {
                System.out.println("Nothing clicked at " + String.join(" ", List.of(words).subList(1, words.length)));
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !mouse <x> <y>");
        }
    }

    /** `!hover <slot>`: the mouse rests over a slot of the open screen. */
    static void hover(Minecraft client, String[] words) {
        if (!(client.gui.screen() instanceof AbstractContainerScreen<?> screen)) {
            System.out.println("No screen is open");
            return;
        }
        int last = screen.getMenu().slots.size() - 1;
        try {
            int slot = Integer.parseInt(words[1]);
            if (slot >= 0 && slot <= last) {
                screen.hover(slot);
                return;
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            // the usage follows
        }
        System.out.println("Usage: !hover <slot 0-" + last + ">");
    }
}
