// Stand-in for Minecraft's client, written from this mod's calls: draws a player's face from their skin.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.PlayerSkin;

public final class PlayerFaceExtractor {
    private PlayerFaceExtractor() {
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, PlayerSkin skin, int x, int y, int size) {
        // Only the skin's texture is recorded; the position and size are ignored.
        graphics.record("face " + skin.body());
    }
}
