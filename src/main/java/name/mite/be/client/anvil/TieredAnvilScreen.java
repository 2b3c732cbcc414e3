/*
 * Draws the tiered anvil's container screen over the vanilla anvil texture. While the menu reports
 * a positive cost, it also prints either the level cost or the too-expensive label. menu.getCost
 * and menu.isTooExpensive are read again on every frame.
 */
package name.mite.be.client.anvil;

import name.mite.be.anvil.TieredAnvilMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/** The tiered anvil's screen: the anvil's background, and the work's cost in levels, or that it is too expensive. */
public class TieredAnvilScreen extends AbstractContainerScreen<TieredAnvilMenu> {
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/anvil.png");

    public TieredAnvilScreen(TieredAnvilMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Only the imageWidth by imageHeight corner of the 256 by 256 sheet is drawn, placed at
        // the screen's top-left.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        if (menu.getCost() > 0) {
            Component cost = menu.isTooExpensive() ? Component.translatable("container.repair.expensive")
                    : Component.translatable("container.repair.cost", menu.getCost());
            // The text is red-tinted when the work is too expensive and green otherwise, drawn
            // with a shadow 60 right and 69 down from the screen corner.
            graphics.text(font, cost.getString(), leftPos + 60, topPos + 69, menu.isTooExpensive() ? 0xFFFF6060 : 0xFF80FF20, true);
        }
    }
}
