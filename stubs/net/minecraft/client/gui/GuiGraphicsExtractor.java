// Stand-in for Minecraft's client, written from this mod's calls: draws nothing, but records each text and sprite it
// is asked to draw, as a line of the frame: its text, sprites, items and filled rectangles (corners and colour).
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> drawn;

    public GuiGraphicsExtractor(List<String> drawn) {
        this.drawn = drawn;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public int guiWidth() {
        return Minecraft.getInstance().getWindow().getGuiScaledWidth();
    }

    /** What follows is drawn over what was drawn before. */
    public void nextStratum() {
    }

    public void record(String line) {
        drawn.add(line);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The position, colour and shadow are ignored; only the text is recorded.
        record("text " + text);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        record("sprite " + texture);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        record("sprite " + sprite);
    }

    public void item(ItemStack stack, int x, int y) {
        record("item " + stack);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fillGradient(x0, y0, x1, y1, color, color);
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int colorFrom, int colorTo) {
        record("fill " + x0 + "," + y0 + " " + x1 + "," + y1 + " #" + Integer.toHexString(colorFrom)
                + (colorTo == colorFrom ? "" : "-#" + Integer.toHexString(colorTo)));
    }
}
