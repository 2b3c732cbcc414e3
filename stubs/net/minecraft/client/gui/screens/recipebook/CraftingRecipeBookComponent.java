// Stand-in for Minecraft's client, written from this mod's calls: the recipe book beside a crafting grid, open. It shows
// the result of each crafting recipe the player knows (here every recipe the server has) that it can display: one whose
// pattern or ingredients fit the grid.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

public class CraftingRecipeBookComponent {
    private static final Identifier RECIPE_BOOK_LOCATION = Identifier.withDefaultNamespace("textures/gui/recipe_book.png");
    private final int gridWidth;
    private final int gridHeight;

    public CraftingRecipeBookComponent(int gridWidth, int gridHeight) {
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
    }

    protected boolean canDisplay(RecipeDisplay display) {
        return switch (display) {
            case ShapedCraftingRecipeDisplay shaped -> gridWidth >= shaped.width() && gridHeight >= shaped.height();
            case ShapelessCraftingRecipeDisplay shapeless -> gridWidth * gridHeight >= shapeless.ingredients();
            default -> false;
        };
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int left, int top) {
        Minecraft minecraft = Minecraft.getInstance();
        graphics.blit(RenderPipelines.GUI_TEXTURED, RECIPE_BOOK_LOCATION, left - 147, top, 1.0F, 1.0F, 147, 166, 256, 256);
        int shown = 0;
        // This stub shows every recipe with no paging, while the game shows 20 per page, 5 by 4.
        for (RecipeHolder<?> holder : minecraft.getSingleplayerServer().getRecipeManager().getRecipes()) {
            for (RecipeDisplay display : holder.value().display()) {
                if (canDisplay(display)) {
                    graphics.item(display.result().resolveForFirstStack(SlotDisplayContext.fromLevel(minecraft.level)),
                            left - 136 + shown % 5 * 25, top + 31 + shown / 5 * 25);
                    shown++;
                }
            }
        }
    }
}
