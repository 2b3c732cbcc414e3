// Stand-in for Minecraft, written from this mod's calls: an advancement in its tree, with its parent (null for a root).
package net.minecraft.advancements;

public class AdvancementNode {
    private final AdvancementHolder holder;
    private final AdvancementNode parent;

    public AdvancementNode(AdvancementHolder holder, AdvancementNode parent) {
        this.holder = holder;
        this.parent = parent;
    }

    public AdvancementHolder holder() {
        return holder;
    }

    public AdvancementNode parent() {
        return parent;
    }
}
