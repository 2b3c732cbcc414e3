// Stand-in for Minecraft's client, written from this mod's calls: the game's own HUD, of which the food bar is
// drawn: ten icons, each full, half or empty for two points of the player's food.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class Hud {
    private static final Identifier FOOD_EMPTY = Identifier.withDefaultNamespace("hud/food_empty");
    private static final Identifier FOOD_HALF = Identifier.withDefaultNamespace("hud/food_half");
    private static final Identifier FOOD_FULL = Identifier.withDefaultNamespace("hud/food_full");

    public boolean isHidden() {
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, Player player) {
        extractFood(graphics, player);
    }

    private void extractFood(GuiGraphicsExtractor graphics, Player player) {
        int food = player.getFoodData().getFoodLevel();
        for (int i = 0; i < 10; i++) {
            int points = food - i * 2;
            Identifier icon = points >= 2 ? FOOD_FULL : points == 1 ? FOOD_HALF : FOOD_EMPTY;
            // The icons run left to right from 0 here. The game's food bar runs right to left.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon, i * 8, 0, 9, 9);
        }
    }
}
