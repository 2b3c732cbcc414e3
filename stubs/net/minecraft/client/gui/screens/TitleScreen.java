// Stand-in for Minecraft's client, written from this mod's calls: the title screen, drawing the game's logo, the
// splash text the splash manager gives as the screen opens, and the game's version.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TitleScreen extends Screen {
    private static final Identifier MINECRAFT_LOGO = Identifier.withDefaultNamespace("textures/gui/title/minecraft.png");
    private SplashRenderer splash;

    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        if (splash == null) {
            splash = minecraft.getSplashManager().getSplash();
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, MINECRAFT_LOGO, width / 2 - 128, 30, 0.0F, 0.0F, 256, 44, 256, 64);
        if (splash != null) {
            splash.extractRenderState(graphics, width, font, 1.0F);
        }
        // This stub draws a fixed version text, while the game draws its current version's name.
        graphics.text(font, "Minecraft 1.21", 2, height - 10, 0xFFFFFFFF, false);
    }
}
