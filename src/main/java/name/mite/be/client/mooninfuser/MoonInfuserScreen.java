/*
 * Draws the moon infuser's container screen from a texture in the mod's own namespace; the parent
 * screen class draws the slots and items, and nothing here reads menu state.
 */
package name.mite.be.client.mooninfuser;

import name.mite.be.MiteBe2;
import name.mite.be.mooninfuser.MoonInfuserMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/** The moon infuser's screen: its gear, essence and result slots over the player's inventory. */
public class MoonInfuserScreen extends AbstractContainerScreen<MoonInfuserMenu> {
    private static final Identifier BACKGROUND = MiteBe2.id("textures/gui/container/moon_infuser.png");

    public MoonInfuserScreen(MoonInfuserMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the imageWidth by imageHeight corner of a 256 by 256 sheet at the screen's
        // top-left.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
    }
}
