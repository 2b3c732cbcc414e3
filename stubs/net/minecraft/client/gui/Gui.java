// Stand-in for Minecraft's client, written from this mod's calls: the in-game GUI and the screen open over it.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public final Hud hud = new Hud();
    /**
     * The game keeps the open screen on Minecraft, not on Gui.
     */
    private Screen screen;

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
