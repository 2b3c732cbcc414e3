// Stand-in for Minecraft's client, written from this mod's calls: a tab of a screen, its widgets in a column; the screen
// takes them as its children by visiting them when the tab opens.
package net.minecraft.client.gui.components.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/**
 * This stub keeps a plain list of widgets, unlike the game's tab, which holds a GridLayout and a
 * title.
 */
public class GridLayoutTab {
    protected final List<AbstractWidget> layout = new ArrayList<>();

    public void visitChildren(Consumer<AbstractWidget> childrenConsumer) {
        layout.forEach(childrenConsumer);
    }
}
