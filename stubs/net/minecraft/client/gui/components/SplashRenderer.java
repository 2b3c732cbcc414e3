// Stand-in for Minecraft's client, written from this mod's calls: the title screen's splash text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class SplashRenderer {
    private final Component splash;

    public SplashRenderer(Component splash) {
        this.splash = splash;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int screenWidth, Font font, float alpha) {
        // The splash is drawn unrotated and unpulsed here, and alpha is ignored.
        graphics.text(font, splash.getString(), screenWidth / 2 + 123, 69, 0xFFFFFF00, true);
    }
}
