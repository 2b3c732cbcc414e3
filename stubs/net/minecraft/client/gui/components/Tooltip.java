// Stand-in for Minecraft's client, written from this mod's calls: the text a widget shows under the mouse.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
