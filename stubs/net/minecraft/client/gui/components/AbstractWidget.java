// Stand-in for Minecraft's client, written from this mod's calls: a button of a screen. A click presses it only while
// it is active; it draws its button sprite (greyed when inactive) and its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractWidget implements GuiEventListener {
    private static final Identifier BUTTON = Identifier.withDefaultNamespace("widget/button");
    private static final Identifier BUTTON_DISABLED = Identifier.withDefaultNamespace("widget/button_disabled");

    public boolean active = true;
    private Tooltip tooltip;

    public abstract Component getMessage();

    public abstract void onPress();

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * This takes no position, so any click presses an active widget. The game's widget also needs
     * the mouse over it.
     */
    public boolean mouseClicked() {
        if (!active) {
            return false;
        }
        onPress();
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, active ? BUTTON : BUTTON_DISABLED, 0, 0, 200, 20);
        graphics.text(Minecraft.getInstance().font, getMessage().getString(), 0, 0, 0xFFFFFFFF, true);
    }
}
