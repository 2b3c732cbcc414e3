/*
 * Draws the woodcutter screen and turns clicks on output buttons into a choice. Drawing and
 * hit-testing share one layout: output i sits at column i mod 4 and row i div 4 of a grid that
 * starts 52, 14 from the screen corner, in 16 by 18 cells, with no scrolling. A click is offered
 * to the local menu through clickMenuButton first, and handleInventoryButtonClick runs only if the
 * menu accepts the index.
 */
package name.mite.be.client.woodcutter;

import java.util.List;

import name.mite.be.MiteBe2;
import name.mite.be.woodcutter.WoodcutterMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** The woodcutter's screen: the input, a button for each output it offers (four to a row) that a click chooses, the result. */
public class WoodcutterScreen extends AbstractContainerScreen<WoodcutterMenu> {
    private static final Identifier BACKGROUND = MiteBe2.id("textures/gui/container/woodcutter.png");
    private static final Identifier RECIPE_SPRITE = Identifier.withDefaultNamespace("container/stonecutter/recipe");
    private static final Identifier RECIPE_SELECTED_SPRITE = Identifier.withDefaultNamespace("container/stonecutter/recipe_selected");
    private static final int BUTTONS_PER_ROW = 4;

    public WoodcutterScreen(WoodcutterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        List<ItemStack> outputs = menu.getOutputs();
        for (int i = 0; i < outputs.size(); i++) {
            // Example: output 5 falls in column 1 and row 1, so x is leftPos + 68 and y is topPos
            // + 32.
            int x = leftPos + 52 + i % BUTTONS_PER_ROW * 16;
            int y = topPos + 14 + i / BUTTONS_PER_ROW * 18;
            // Only the index equal to getSelectedOutput gets the highlight, so a selection outside
            // the list highlights no button.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, i == menu.getSelectedOutput() ? RECIPE_SELECTED_SPRITE : RECIPE_SPRITE, x, y, 16, 18);
            // Icons sit one pixel down inside the 18-pixel-tall button.
            graphics.item(outputs.get(i), x, y + 1);
        }
    }

    /** A click on an output's button chooses it, in this menu and in the server's. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (int i = 0; i < menu.getOutputs().size(); i++) {
            // The click's offset from output i's corner uses the drawing formula, so hit boxes
            // line up with the buttons.
            double x = event.x() - (leftPos + 52 + i % BUTTONS_PER_ROW * 16);
            double y = event.y() - (topPos + 14 + i / BUTTONS_PER_ROW * 18);
            if (x >= 0 && x < 16 && y >= 0 && y < 18 && menu.clickMenuButton(minecraft.player, i)) {
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, i);
                return true;
            }
        }
        // Clicks that hit no button, or that the menu refuses, go on to normal slot handling.
        return super.mouseClicked(event, doubleClick);
    }
}
