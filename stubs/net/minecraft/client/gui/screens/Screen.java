// Stand-in for Minecraft's client, written from this mod's calls: a screen, drawn in a GUI of 427x240 (1280x720 at
// GUI scale 3); it records its title and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width = 427;
    public int height = 240;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * The game's init also takes the window's size, while in this stub it stays 427x240.
     */
    public final void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        children.clear();
        init();
    }

    protected void init() {
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /** The mouse clicks the widget whose message starts with this text. */
    public boolean mouseClicked(String message) {
        return children.stream().filter(widget -> widget.getMessage().getString().startsWith(message)).findFirst()
                .map(AbstractWidget::mouseClicked).orElse(false);
    }

    /** The mouse clicks at a point of the screen; a plain screen takes no such click. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The game passes this click to the child under the mouse.
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, title.getString(), 0, 0, 0xFF404040, false);
        children.forEach(widget -> widget.extractRenderState(graphics));
    }

    public void removed() {
    }
}
