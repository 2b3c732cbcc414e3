// Stand-in for Minecraft, written from this mod's calls: what hovering a piece of chat text shows.
package net.minecraft.network.chat;

public interface HoverEvent {
    /** Shows the text in a tooltip. */
    record ShowText(Component value) implements HoverEvent {
    }
}
