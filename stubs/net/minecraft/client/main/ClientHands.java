// Stand-in for Minecraft's client, written for this mod: the keyboard and the mouse over a screen, typed as `!key`,
// `!hover` and `!scroll` lines, and a click on a tab of the advancements screen, `!tab`.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

final class ClientHands {
    private ClientHands() {
    }

    /** `!key <key mapping name, or a key such as F3>`: the key goes down for a client tick, then up for another. */
    static void key(Minecraft client, String[] words) {
        KeyMapping mapping = words.length > 1 ? KeyMapping.get(words[1]) : null;
        InputConstants.Key key = mapping != null ? mapping.getKey() : words.length > 1 ? InputConstants.getKey(words[1]) : null;
        if (key == null) {
            System.out.println("Usage: !key <key mapping name, or a key such as F3>");
            return;
        }
        client.getWindow().setKeyDown(key.getValue(), true);
        KeyMapping.click(key);
        client.tick();
        client.getWindow().setKeyDown(key.getValue(), false);
        client.tick();
    }

    /** `!scroll <amount>`: the mouse wheel turns over the open screen, up for a positive amount. */
    static void scroll(Minecraft client, String[] words) {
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
