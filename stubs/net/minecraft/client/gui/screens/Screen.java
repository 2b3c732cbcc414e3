// Stand-in for Minecraft's client, written from this mod's calls: a screen, drawn in a GUI of 427x240 (1280x720 at
// GUI scale 3); it records its title.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width = 427;
    public int height = 240;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        init();
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, title.getString(), 0, 0, 0xFF404040, false);
    }

    public void removed() {
    }
}
