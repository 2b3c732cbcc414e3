/*
 * Draws the container screen for the ancient-metal backpack tier. The panel height comes from that
 * tier's row count, and one background texture is painted over the whole panel. Drawing that
 * texture is the only rendering this class adds to the vanilla container screen.
 */
package name.mite.be.client.backpack;

import name.mite.be.MiteBe2;
import name.mite.be.backpack.BackpackMenu;
import name.mite.be.backpack.BackpackTier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AncientMetalBackpackScreen extends AbstractContainerScreen<BackpackMenu> {
    private static final Identifier BACKGROUND = MiteBe2.id("textures/gui/container/ancient_metal_backpack.png");

    private static final int ROWS = BackpackTier.ANCIENT_METAL.rows();
    private static final int IMAGE_WIDTH = 176;
    /**
     * The height is 17 pixels of header, 18 pixels for each backpack row, and 96 for the player
     * inventory. For example, 6 rows would give 17 + 108 + 96 = 221.
     */
    private static final int IMAGE_HEIGHT = 17 + ROWS * 18 + 96;

    public AncientMetalBackpackScreen(BackpackMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        // The inventory label sits 94 pixels above the panel bottom, so it moves with the height
        // that depends on the row count.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The drawn region and the stated texture size are both the panel size, so the whole
        // texture is drawn from its top-left corner at one texel per pixel.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
    }
}
