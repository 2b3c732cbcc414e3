// Stand-in for Minecraft's client, written from this mod's calls: the advancements the server sent, as trees, and the
// tab of the advancements screen last selected, which the screen shows again when it opens.
package net.minecraft.client.multiplayer;

import java.util.Collection;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementTree;

public class ClientAdvancements {
    private final AdvancementTree tree = new AdvancementTree();
    private AdvancementHolder selectedTab;
    private Listener listener;

    public ClientAdvancements(Collection<AdvancementHolder> advancements) {
        tree.addAll(advancements);
    }

    public AdvancementTree getTree() {
        return tree;
    }

    /**
     * Here tellServer is ignored; the real client sends the server the newly opened tab when it is
     * true.
     */
    public void setSelectedTab(AdvancementHolder holder, boolean tellServer) {
        if (selectedTab != holder) {
            selectedTab = holder;
            if (listener != null) {
                listener.onSelectedTabChanged(holder);
            }
        }
    }

    /** The listener (the open advancements screen) is told which tab is selected. */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onSelectedTabChanged(selectedTab);
        }
    }

    public interface Listener {
        void onSelectedTabChanged(AdvancementHolder holder);
    }
}
