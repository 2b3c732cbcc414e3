// Stand-in for Minecraft's client, written from this mod's calls: the player's own inventory screen, opened by the
// inventory key, over the player's inventory menu; its background is the inventory's texture, with the recipe book of
// its 2x2 crafting grid open beside it, and the player drawn in its frame.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.recipebook.CraftingRecipeBookComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final Identifier INVENTORY_LOCATION = Identifier.withDefaultNamespace("textures/gui/container/inventory.png");
    private final CraftingRecipeBookComponent recipeBook = new CraftingRecipeBookComponent(2, 2);

    public InventoryScreen(Player player) {
        // The title stays at x 8 in this stub, while the game moves it to 97, right of the player.
        super(player.inventoryMenu, player.getInventory(), Component.translatable("container.crafting"));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, INVENTORY_LOCATION, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        recipeBook.extractRenderState(graphics, leftPos, topPos);
        List<String> player = new ArrayList<>();
        EntityRenderers.submit(minecraft.player, player);
        player.forEach(graphics::record);
    }
}
