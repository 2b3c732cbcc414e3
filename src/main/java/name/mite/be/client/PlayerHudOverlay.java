/*
 * Draws a panel in the top-left corner of the in-game HUD on every frame: the player's face, a
 * Y/day/FPS text block beside it, and a column of bars below it. Rendering is attached just before
 * the chat layer, and a tick listener polls F3. render passes a running top coordinate through the
 * bar methods, and each one returns where the next row starts. The temperature bar returns its
 * input unchanged when there is no reading, so the rows below move up. The static expanded flag is
 * written only by pollF3 and read by render to add the nutrition bar and the infection row.
 */
package name.mite.be.client;

import com.mojang.blaze3d.platform.InputConstants;

import name.mite.be.event.NutritionSystem;
import name.mite.be.event.PersonalClock;
import name.mite.be.event.SleepDebt;
import name.mite.be.infection.ZombieInfection;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.PlayerFaceExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public final class PlayerHudOverlay {
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int FACE_SIZE = 32;
    private static final int SCREEN_MARGIN = 6;
    /**
     * All overlay text is drawn at 80% size through a pose scale, so each text height is computed
     * as round(0.8 * lineHeight); with a 9 px line that gives 7 px.
     */
    private static final float TEXT_SCALE = 0.8f;

    private static final Identifier TEMPERATURE_POINTER = Identifier.fromNamespaceAndPath(
            "mite-be-2",
            "textures/gui/temperature_pointer.png"
    );
    /**
     * Pointer sprite size in pixels; the same sprite and size also serve the nutrition bar.
     */
    private static final int POINTER_WIDTH = 7;
    private static final int POINTER_HEIGHT = 6;
    /**
     * Temperatures from 34°C to 39°C map linearly onto the bar width, and readings outside that
     * range are clamped to the bar's ends.
     */
    private static final double POINTER_MIN_CELSIUS = 34.0;
    private static final double POINTER_MAX_CELSIUS = 39.0;

    private static final int BAR_LEFT = SCREEN_MARGIN;
    private static final int BAR_WIDTH = 60;
    private static final int BAR_HEIGHT = 4;
    private static final int BAR_BORDER_COLOR = 0xFF000000;
    private static final int BAR_GAP = 4;
    private static final int FACE_TO_BAR_GAP = 7;
    /**
     * Also used as the spacing after the temperature bar.
     */
    private static final int SLEEP_BAR_GAP = 7;
    private static final int NUTRITION_TO_TEMPERATURE_GAP = 8;
    private static final int NUTRITION_GREEN = 0xFF3CBE3C;
    private static final int NUTRITION_RED = 0xFFC81414;
    /**
     * Six stops give five equal segments, so on the 60 px bar each segment is 12 px wide.
     */
    private static final int[] TEMPERATURE_GRADIENT_STOPS = {
            0xFF0078FF,
            0xFF00C8DC,
            0xFF3CBE3C,
            0xFFE6D228,
            0xFFE67814,
            0xFFC81414
    };
    private static final int SLEEP_BAR_BACKGROUND_COLOR = 0xFF141414;
    private static final int SLEEP_BAR_FILL_COLOR = 0xFFB050DC;

    /**
     * Zombie sheet of 64x64 pixels; the infection row cuts two 8x8 head regions from it.
     */
    private static final Identifier ZOMBIE_TEXTURE = Identifier.withDefaultNamespace("textures/entity/zombie/zombie.png");
    private static final int ZOMBIE_HEAD_SIZE = 8;
    private static final int ZOMBIE_TEXTURE_SIZE = 64;
    private static final int ZOMBIE_HEAD_TEXT_GAP = 4;

    // Toggled by pressing F3 while no screen is open; shows the nutrition bar and infection row.
    private static boolean expanded;

    private PlayerHudOverlay() {}
    public static void initialize() {
        // Placed before vanilla chat so chat draws over the panel; each call to initialize adds
        // another registration of both listeners.
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("mite-be-2", "player_overlay"),
                PlayerHudOverlay::render
        );
        ClientTickEvents.END_CLIENT_TICK.register(PlayerHudOverlay::pollF3);
    }

    private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        // Nothing is drawn while there is no player or level, for example before a world is
        // joined.
        if (client.player == null || client.level == null) {
            return;
        }

        PlayerFaceExtractor.extractRenderState(graphics, client.player.getSkin(), SCREEN_MARGIN, SCREEN_MARGIN, FACE_SIZE);
        renderYAndFps(graphics, client);
        // The first bar row starts below the face: 6 + 32 + 7 = 45. Collapsed, temperature sits at
        // 45 and sleep at 56. Expanded, nutrition is at 45, temperature at 57, sleep at 68 and the
        // infection row at 79.
        int nextTop = SCREEN_MARGIN + FACE_SIZE + FACE_TO_BAR_GAP;
        if (expanded) {
            nextTop = renderNutritionBar(graphics, client, nextTop);
        }
        nextTop = renderTemperatureBar(graphics, client, nextTop);
        nextTop = renderSleepBar(graphics, client, nextTop);
        if (expanded) {
            renderInfectionRow(graphics, client, nextTop);
        }
    }

    // F3 state from the previous tick, so a toggle happens only on the press edge.
    private static boolean f3WasDown;

    private static void pollF3(Minecraft client) {
        // The previous key state is always stored, even when no toggle happens. Holding F3 toggles
        // only once, and closing a screen while F3 is held does not toggle either.
        boolean down = InputConstants.isKeyDown(client.getWindow(), GLFW.GLFW_KEY_F3);
        if (down && !f3WasDown && client.gui.screen() == null && client.player != null) {
            expanded = !expanded;
        }
        f3WasDown = down;
    }

    private static void renderInfectionRow(GuiGraphicsExtractor graphics, Minecraft client, int top) {
        // First blit copies the 8x8 region at u 8, v 8 of the sheet. The second one, at u 40 on
        // the same row, is drawn over it at the same spot.
        graphics.blit(RenderPipelines.GUI_TEXTURED, ZOMBIE_TEXTURE, SCREEN_MARGIN, top, ZOMBIE_HEAD_SIZE, ZOMBIE_HEAD_SIZE, ZOMBIE_HEAD_SIZE, ZOMBIE_HEAD_SIZE, ZOMBIE_TEXTURE_SIZE, ZOMBIE_TEXTURE_SIZE);
        graphics.blit(RenderPipelines.GUI_TEXTURED, ZOMBIE_TEXTURE, SCREEN_MARGIN, top, 40.0f, ZOMBIE_HEAD_SIZE, ZOMBIE_HEAD_SIZE, ZOMBIE_HEAD_SIZE, ZOMBIE_TEXTURE_SIZE, ZOMBIE_TEXTURE_SIZE);
        String text = ZombieInfection.statusText(ZombieInfection.status(client.player));
        int textHeight = Math.round(TEXT_SCALE * client.font.lineHeight);
        // Text starts at x 6 + 8 + 4 = 18. With a 7 px text height the offset is (8 - 7) / 2 + 1 =
        // 1, so the text sits 1 px below the head's top.
        drawScaledText(graphics, client.font, text, SCREEN_MARGIN + ZOMBIE_HEAD_SIZE + ZOMBIE_HEAD_TEXT_GAP, top + (ZOMBIE_HEAD_SIZE - textHeight)/2+1, TEXT_COLOR);
    }

    private static void drawScaledText(GuiGraphicsExtractor graphics, Font font, String text, int x, int y, int color) {
        // Translating before scaling keeps x and y in unscaled screen pixels while only the glyphs
        // shrink. The push/pop pair restores the pose so later draws are unaffected.
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(TEXT_SCALE, TEXT_SCALE);
        graphics.text(font, text, 0, 0, color, true);
        graphics.pose().popMatrix();
    }

    private static void renderYAndFps(GuiGraphicsExtractor graphics, Minecraft client) {
        int y = Mth.floor(client.player.getY());
        String yLine = "Y: " + y;
        String dayLine = "Day: " + getDay(client);
        String fpsLine = "FPS: " + client.getFps();
        // The text block starts 6 px right of the face (x 44) and 4 px below the margin (y 10).
        int rightX = SCREEN_MARGIN + FACE_SIZE + 6;
        int topY = SCREEN_MARGIN + 4;
        int lineGap = 2;
        int rowGap = 8;

        int textHeight = Math.round(TEXT_SCALE * client.font.lineHeight);
        // This offset is used inside the scaled pose, so the 8 px gap is divided by the scale:
        // round(8 / 0.8) = 10 font units. On screen that shows as 8 px after the Y text.
        int secondColumnX = client.font.width(yLine) + Math.round(rowGap/TEXT_SCALE);
        graphics.pose().pushMatrix();
        graphics.pose().translate(rightX, topY);
        graphics.pose().scale(TEXT_SCALE, TEXT_SCALE);
        graphics.text(client.font, yLine, 0, 0, TEXT_COLOR, true);
        graphics.text(client.font, dayLine, secondColumnX, 0, TEXT_COLOR, true);
        graphics.pose().popMatrix();

        // The FPS line goes below the first row: 10 + 7 + 2 = 19 with a 9 px font.
        drawScaledText(graphics, client.font, fpsLine, rightX, topY + textHeight + lineGap, TEXT_COLOR);
    }

    private static long getDay(Minecraft client) {
        long currentTime = client.level.getGameTime();
        IntegratedServer server = client.getSingleplayerServer();
        if (server != null) {
            // In singleplayer the integrated server's overworld clock replaces the client level's
            // game time.
            currentTime = server.overworld().getOverworldClockTime();
        }
        // floorDiv counts whole days from 0, so a time one tick short of a full day still shows
        // Day: 0.
        return Math.floorDiv(currentTime, PersonalClock.DAY_LENGTH_TICKS);
    }

    private static int renderTemperatureBar(GuiGraphicsExtractor graphics, Minecraft client, int top) {
        Float rawTemperature = HomeostaticBridge.getRawCoreTemperature(client.player);

        if (rawTemperature == null) {
            return top;
        }

        // A black rectangle 1 px larger on every side is filled first, and the bar covers its
        // inside, leaving a 1 px frame.
        graphics.fill(BAR_LEFT - 1, top - 1, BAR_LEFT + BAR_WIDTH + 1, top + BAR_HEIGHT + 1, BAR_BORDER_COLOR);
        drawGradientBar(graphics, BAR_LEFT, top, BAR_WIDTH, BAR_HEIGHT);

        double celsius = HomeostaticBridge.toCelsius(rawTemperature);
        // Example: 36.5°C gives (36.5 - 34) / 5 = 0.5, so the pointer's left edge is 6 + 30 - 3 =
        // 33, which centres the 7 px sprite over the bar's midpoint.
        float ratio = Mth.clamp((float) ((celsius - POINTER_MIN_CELSIUS) / (POINTER_MAX_CELSIUS - POINTER_MIN_CELSIUS)), 0.0f, 1.0f);
        int pointerLeft = BAR_LEFT + Math.round(ratio * BAR_WIDTH) - (POINTER_WIDTH / 2);
        int pointerTop = top - POINTER_HEIGHT;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEMPERATURE_POINTER, pointerLeft, pointerTop, 0.0f, 0.0f, POINTER_WIDTH, POINTER_HEIGHT, POINTER_WIDTH, POINTER_HEIGHT);

        String text = String.format("%.1f°C", celsius);
        int textHeight = Math.round(TEXT_SCALE * client.font.lineHeight);
        drawScaledText(
                graphics,
                client.font,
                text,
                BAR_LEFT + BAR_WIDTH + 6,
                top + (BAR_HEIGHT - textHeight) / 2,
                TEXT_COLOR
        );

        return top + BAR_HEIGHT + SLEEP_BAR_GAP;
    }

    private static int renderNutritionBar(GuiGraphicsExtractor graphics, Minecraft client, int top) {
        int nutrition = NutritionSystem.getDifference(client.player);

        graphics.fill(BAR_LEFT - 1, top - 1, BAR_LEFT + BAR_WIDTH + 1, top + BAR_HEIGHT + 1, BAR_BORDER_COLOR);
        drawHorizontalGradientBar(graphics, BAR_LEFT, top, BAR_WIDTH, BAR_HEIGHT, NUTRITION_GREEN, NUTRITION_RED);

        // A difference from -100 to +100 maps onto the bar's width, and values beyond that are
        // clamped. Example: -50 gives 0.25 and a pointer left edge of 6 + 15 - 3 = 18.
        float ratio = Mth.clamp((nutrition + 100) / 200.0f, 0.0f, 1.0f);
        int pointerLeft = BAR_LEFT + Math.round(ratio * BAR_WIDTH) - (POINTER_WIDTH / 2);
        int pointerTop = top - POINTER_HEIGHT;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEMPERATURE_POINTER, pointerLeft, pointerTop, 0.0f, 0.0f, POINTER_WIDTH, POINTER_HEIGHT, POINTER_WIDTH, POINTER_HEIGHT);

        // Only positive values get a plus sign; negative ones already carry their minus and zero
        // shows as 0 N.
        String text = (nutrition > 0 ? "+" : "") + nutrition + " N";
        int textHeight = Math.round(TEXT_SCALE * client.font.lineHeight);
        drawScaledText(
                graphics,
                client.font,
                text,
                BAR_LEFT + BAR_WIDTH + 6,
                top + (BAR_HEIGHT - textHeight) / 2,
                TEXT_COLOR
        );

        return top + BAR_HEIGHT + NUTRITION_TO_TEMPERATURE_GAP;
    }

    private static void drawHorizontalGradientBar(GuiGraphicsExtractor graphics, int left, int top, int width, int height,
                                                   int colorFrom, int colorTo) {
        for (int i = 0; i < width; i++) {
            // Each 1 px column gets its own colour, with t running from 0 at the first column to 1
            // at the last (i / 59 for 60 px). The width check avoids dividing by zero for a 1 px
            // bar.
            float t = width <= 1 ? 0f : (float) i / (width - 1);
            graphics.fill(left + i, top, left + i + 1, top + height, lerpArgb(colorFrom, colorTo, t));
        }
    }

    private static int lerpArgb(int from, int to, float t) {
        // Each channel is masked after the shift, so sign extension from a high alpha byte does
        // not leak in. Example: halfway between the nutrition green and red, the red channel is
        // round(lerp(0.5, 60, 200)) = 130.
        int a = Math.round(Mth.lerp(t, from >> 24 & 0xFF, to >> 24 & 0xFF));
        int r = Math.round(Mth.lerp(t, from >> 16 & 0xFF, to >> 16 & 0xFF));
        int g = Math.round(Mth.lerp(t, from >> 8 & 0xFF, to >> 8 & 0xFF));
        int b = Math.round(Mth.lerp(t, from & 0xFF, to & 0xFF));
        return a << 24 | r << 16 | g << 8 | b;
    }

    private static void drawGradientBar(GuiGraphicsExtractor graphics, int left, int top, int width, int height) {
        int stopCount = TEMPERATURE_GRADIENT_STOPS.length;
        int segmentCount = stopCount - 1;
        float segmentWidth = (float) width / segmentCount;

        for (int i = 0; i < segmentCount; i++) {
            // Boundaries are rounded from a float segment width, so each segment starts exactly
            // where the previous one ended even when the width does not divide evenly.
            int x0 = left + Math.round(i * segmentWidth);
            int x1 = left + Math.round((i + 1) * segmentWidth);
            graphics.fillGradient(x0, top, x1, top + height, TEMPERATURE_GRADIENT_STOPS[i], TEMPERATURE_GRADIENT_STOPS[i + 1]);
        }
    }

    private static int renderSleepBar(GuiGraphicsExtractor graphics, Minecraft client, int top) {
        int debt = SleepDebt.get(client.player);

        graphics.fill(BAR_LEFT - 1, top - 1, BAR_LEFT + BAR_WIDTH + 1, top + BAR_HEIGHT + 1, BAR_BORDER_COLOR);
        graphics.fill(BAR_LEFT, top, BAR_LEFT + BAR_WIDTH, top + BAR_HEIGHT, SLEEP_BAR_BACKGROUND_COLOR);

        // Debt is treated as a percentage of the bar: 50 fills round(60 * 0.5) = 30 px, and 0
        // skips the fill so only the dark background shows.
        int filledWidth = Math.round(BAR_WIDTH * (debt / 100.0f));
        if (filledWidth > 0) {
            graphics.fill(BAR_LEFT, top, BAR_LEFT + filledWidth, top + BAR_HEIGHT, SLEEP_BAR_FILL_COLOR);
        }

        String text = debt + " zZ";
        int textHeight = Math.round(TEXT_SCALE * client.font.lineHeight);
        drawScaledText(
                graphics,
                client.font,
                text,
                BAR_LEFT + BAR_WIDTH + 6,
                top + (BAR_HEIGHT - textHeight) / 2,
                TEXT_COLOR
        );

        return top + BAR_HEIGHT + SLEEP_BAR_GAP;
    }
}
