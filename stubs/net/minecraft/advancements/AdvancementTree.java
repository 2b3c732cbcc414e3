// Stand-in for Minecraft, written from this mod's calls: the advancements as trees. Each is inserted once its parent
// is in; one without a parent is the root of a tree, kept in the order the roots came in.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import net.minecraft.resources.Identifier;

public class AdvancementTree {
    private final Map<Identifier, AdvancementNode> nodes = new HashMap<>();
    private final Set<AdvancementNode> roots = new ObjectLinkedOpenHashSet<>();
    private final Set<AdvancementNode> tasks = new ObjectLinkedOpenHashSet<>();

    /** Inserts the advancements, parents before children; those whose parent never comes are left out. */
    public void addAll(Collection<AdvancementHolder> advancements) {
        List<AdvancementHolder> left = new ArrayList<>(advancements);
        while (!left.isEmpty() && left.removeIf(this::tryInsert)) {
        }
    }

    private boolean tryInsert(AdvancementHolder holder) {
        Optional<Identifier> parentId = holder.value().parent();
        AdvancementNode parent = parentId.map(nodes::get).orElse(null);
        if (parent == null && parentId.isPresent()) {
            return false;
        }
        AdvancementNode node = new AdvancementNode(holder, parent);
        nodes.put(holder.id(), node);
        if (parent == null) {
            roots.add(node);
        } else {
            tasks.add(node);
        }
        return true;
    }

    public Iterable<AdvancementNode> roots() {
        return roots;
    }

    public AdvancementNode get(AdvancementHolder holder) {
        return nodes.get(holder.id());
    }
}
