// Stand-in for the Homeostatic mod, written from this mod's calls: its half-size HUD text.
package homeostatic.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class FontHelper {
    private FontHelper() {
    }

    public static void draw(Minecraft mc, GuiGraphicsExtractor graphics, String text, int x, int y, int color, boolean shadow) {
        graphics.text(mc.font, text, x / 2, y / 2, color, shadow);
    }
}
