// Stand-in for Minecraft's client, written from this mod's calls: a tab of the advancements screen, one per tree whose
// root has a display; it draws the root's icon.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class AdvancementTab {
    private final AdvancementNode root;
    private final DisplayInfo display;

    public AdvancementTab(AdvancementNode root, DisplayInfo display) {
        this.root = root;
        this.display = display;
    }

    public AdvancementNode getRootNode() {
        return root;
    }

    public Component getTitle() {
        return display.getTitle();
    }

    public void drawIcon(GuiGraphicsExtractor graphics, int index) {
        // All tabs sit in one row in this stub, unlike the game, which also places tabs on other
        // sides.
        graphics.item(display.getIcon(), 8 + index * 28, 4);
    }
}
