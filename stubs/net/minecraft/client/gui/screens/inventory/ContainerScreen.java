// Stand-in for Minecraft's client, written from this mod's calls: the screen of a chest-like menu of 1 to 6 rows. The
// client here shares the server's menu, so any menu of a chest's layout (a chest's, a backpack's) is shown: its rows
// are its own slots above the player's 36.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    private static final Identifier CONTAINER_BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    public ContainerScreen(AbstractContainerMenu menu, Inventory inventory, Component title) {
        // The game asks ChestMenu for its rows, while here 63 slots give 3 rows.
        super(menu, inventory, title, 176, 114 + (menu.slots.size() - 36) / 9 * 18);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
    }
}
