/*
 * Intercepts the Set.add call inside AdvancementTree.tryInsert so that this mod's root advancement
 * is placed at the front of the roots set. The other roots keep the insertion order that vanilla
 * gives them.
 */
package name.mite.be.client.mixin;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.Set;

import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AdvancementTree.class)
public abstract class AdvancementTreeOwnTabFirstMixin {
    private static final Identifier MITEBE2_ROOT = Identifier.fromNamespaceAndPath("mite-be-2", "main/root");

    // moves our root to the front of the linked set so it comes first
    @Redirect(method = "tryInsert", at = @At(value = "INVOKE", target = "Ljava/util/Set;add(Ljava/lang/Object;)Z"))
    private boolean mitebe2$ownRootFirst(Set<Object> set, Object element) {
        // The reorder applies only when the set is fastutil's linked set, the node has no parent,
        // and its id is mite-be-2:main/root. Every other insertion falls through to the plain add.
        // addAndMoveToFirst also moves the element to the front when it is already present.
        if (set instanceof ObjectLinkedOpenHashSet<Object> linked
                && element instanceof AdvancementNode node
                && node.parent() == null && MITEBE2_ROOT.equals(node.holder().id())) {
            return linked.addAndMoveToFirst(element);
        }
        return set.add(element);
    }
}
