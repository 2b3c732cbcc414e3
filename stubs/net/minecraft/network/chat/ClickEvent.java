// Stand-in for Minecraft, written from this mod's calls: what clicking a piece of chat text does.
package net.minecraft.network.chat;

import java.net.URI;

public interface ClickEvent {
    /** Opens the address in the browser. */
    record OpenUrl(URI uri) implements ClickEvent {
    }
}
