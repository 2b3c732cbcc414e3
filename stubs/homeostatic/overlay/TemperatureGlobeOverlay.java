// Stand-in for the Homeostatic mod, written from this mod's calls: the temperature globe: its icon, then the
// environment's temperature and the player's core temperature as half-size text.
package homeostatic.overlay;

import java.util.Locale;

import homeostatic.platform.Services;
import homeostatic.util.FontHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class TemperatureGlobeOverlay {
    private final Identifier globe = Identifier.fromNamespaceAndPath("homeostatic", "textures/gui/globe.png");

    public void render(GuiGraphicsExtractor graphics, Minecraft mc) {
        Services.PLATFORM.getTemperatureData(mc.player).ifPresent(data -> {
            graphics.blit(RenderPipelines.GUI_TEXTURED, globe, 2, 2, 0.0F, 0.0F, 16, 16, 64, 64);
            FontHelper.draw(mc, graphics, String.format(Locale.ROOT, "%.1f", data.getLocalTemperature()), 44, 8, 0xFFFFFF, true);
            FontHelper.draw(mc, graphics, String.format(Locale.ROOT, "%.1f", data.getCoreTemperature()), 44, 28, 0xFFFFFF, true);
        });
    }
}
