/*
 * Serves every furnace tier with one screen class: the background texture arrives through the
 * constructor, so each tier can show its own image, and the vanilla flame sprite is laid over it
 * whenever menu.isLit is true.
 */
package name.mite.be.client.furnace;

import name.mite.be.furnace.TieredFurnaceMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/** The screen of every furnace tier: the tier's own background, and the flame while the furnace burns. */
public class TieredFurnaceScreen extends AbstractContainerScreen<TieredFurnaceMenu> {
    private static final Identifier LIT_PROGRESS_SPRITE = Identifier.withDefaultNamespace("container/furnace/lit_progress");

    private final Identifier guiTexture;

    public TieredFurnaceScreen(TieredFurnaceMenu menu, Inventory inventory, Component title, Identifier guiTexture) {
        super(menu, inventory, title);
        this.guiTexture = guiTexture;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, guiTexture, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        if (menu.isLit()) {
            // The flame is drawn whole in a 14 by 14 box at 56, 36 and never shrinks with the fuel
            // left, so it only shows lit or unlit.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, LIT_PROGRESS_SPRITE, leftPos + 56, topPos + 36, 14, 14);
        }
    }
}
