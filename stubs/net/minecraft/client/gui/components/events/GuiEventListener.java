// Stand-in for Minecraft's client, written from this mod's calls: a child of a screen that takes the mouse.
package net.minecraft.client.gui.components.events;

/**
 * This stub is empty, but the game's interface declares the mouse, key and focus handlers.
 */
public interface GuiEventListener {
}
