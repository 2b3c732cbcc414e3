// Stand-in for Minecraft's client, written from this mod's calls: the advancements screen (the key L). It has a tab for
// each tree with a displayed root, in the order of the roots; as it opens, the tab last selected is selected again, or
// the first. It draws the tabs' icons and, as the window's title, the selected tab's title.
package net.minecraft.client.gui.screens.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.network.chat.Component;

public class AdvancementsScreen extends Screen implements ClientAdvancements.Listener {
    private final ClientAdvancements advancements;
    private final Map<AdvancementHolder, AdvancementTab> tabs = new LinkedHashMap<>();
    private AdvancementTab selectedTab;

    public AdvancementsScreen(ClientAdvancements advancements) {
        super(Component.translatable("gui.advancements"));
        this.advancements = advancements;
    }

    @Override
    protected void init() {
        tabs.clear();
        selectedTab = null;
        // The game adds tabs from the listener's callbacks, while this stub takes them straight
        // from the roots.
        for (AdvancementNode root : advancements.getTree().roots()) {
            root.holder().value().display().ifPresent(display -> tabs.put(root.holder(), new AdvancementTab(root, display)));
        }
        advancements.setListener(this);
        if (selectedTab == null && !tabs.isEmpty()) {
            advancements.setSelectedTab(tabs.values().iterator().next().getRootNode().holder(), true);
        } else {
            advancements.setSelectedTab(selectedTab == null ? null : selectedTab.getRootNode().holder(), true);
        }
    }

    @Override
    public void removed() {
        // The game also tells the server that the screen closed.
        advancements.setListener(null);
    }

    @Override
    public void onSelectedTabChanged(AdvancementHolder holder) {
        selectedTab = holder == null ? null : tabs.get(holder);
    }

    /** A click on the tab at that place, counted from 0. */
    public boolean clickTab(int index) {
        List<AdvancementTab> inOrder = List.copyOf(tabs.values());
        if (index < 0 || index >= inOrder.size()) {
            return false;
        }
        advancements.setSelectedTab(inOrder.get(index).getRootNode().holder(), true);
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int index = 0;
        for (AdvancementTab tab : tabs.values()) {
            tab.drawIcon(graphics, index++);
        }
        graphics.text(font, (selectedTab != null ? selectedTab.getTitle() : title).getString(), 8, 6, 0xFF404040, false);
    }
}
