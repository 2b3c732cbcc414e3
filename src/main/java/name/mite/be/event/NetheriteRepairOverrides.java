/*
 * Changes the default item components at startup so that any item whose repair material is the
 * netherite tool tag or the netherite armor tag is repaired with diamond instead. The predicate
 * picks out those items, and the modifier replaces their REPAIRABLE component with a direct set
 * holding only diamond.
 */
package name.mite.be.event;

import java.util.Optional;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Repairable;

public final class NetheriteRepairOverrides {
    private NetheriteRepairOverrides() {
    }

    public static void initialize() {
        DefaultItemComponentEvents.MODIFY.register(context -> context.modify(NetheriteRepairOverrides::repairedWithNetherite, (builder, item) -> builder.set(
                DataComponents.REPAIRABLE,
                new Repairable(HolderSet.direct(Items.DIAMOND.builtInRegistryHolder()))
        )));
    }

    private static boolean repairedWithNetherite(Item item) {
        Repairable repairable = item.components().get(DataComponents.REPAIRABLE);
        // Items with no default repair material are left unchanged.
        if (repairable == null) {
            return false;
        }

        // unwrapKey is empty when the holder set is a direct list rather than a tag, so items
        // repaired by explicitly listed items are never overridden.
        Optional<TagKey<Item>> tag = repairable.items().unwrapKey();
        return tag.isPresent()
                && (tag.get().equals(ItemTags.NETHERITE_TOOL_MATERIALS)
                || tag.get().equals(ItemTags.REPAIRS_NETHERITE_ARMOR));
    }
}
