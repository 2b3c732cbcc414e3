// Stand-in for the Homeostatic mod, written from this mod's calls: the wetness overlay, drawn while the player stands
// in water.
package homeostatic.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

public class WetnessOverlay {
    private static final Identifier WET = Identifier.fromNamespaceAndPath("homeostatic", "wetness");

    public void render(GuiGraphicsExtractor graphics, Minecraft mc, BlockPos pos, int scaledWidth, int scaledHeight) {
        if (mc.player.isInWater()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, WET, 0, 0, scaledWidth, scaledHeight);
        }
    }
}
