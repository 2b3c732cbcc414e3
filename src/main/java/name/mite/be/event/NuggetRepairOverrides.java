/*
 * Runs during default item component modification. Each item's existing REPAIRABLE component is
 * read, and when it names a tag from the table, that component is replaced with a set holding only
 * the matching nugget. The selector both decides which items qualify and records each item's
 * nugget in an identity map. The modifier then reads that map, so it relies on the selector having
 * run first for the same item.
 */
package name.mite.be.event;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import name.mite.be.item.ModArmorMaterials;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Repairable;

/**
 * Overrides the {@link DataComponents#REPAIRABLE} component on tools and armour items whose repair
 * tag names a metal, so they repair with the matching nugget instead.
 */
public final class NuggetRepairOverrides {
    private NuggetRepairOverrides() {
    }

    /**
     * Several tags share one nugget; netherite tools and armor repair with the diamond nugget.
     * Items whose repair tag is not listed here keep their original component.
     */
    private static Map<TagKey<Item>, Item> nuggetsByRepairTag() {
        return Map.ofEntries(
            Map.entry(ItemTags.COPPER_TOOL_MATERIALS, Items.COPPER_NUGGET),
            Map.entry(ItemTags.REPAIRS_COPPER_ARMOR, Items.COPPER_NUGGET),
            Map.entry(ItemTags.IRON_TOOL_MATERIALS, Items.IRON_NUGGET),
            Map.entry(ItemTags.REPAIRS_IRON_ARMOR, Items.IRON_NUGGET),
            Map.entry(ItemTags.REPAIRS_CHAIN_ARMOR, Items.IRON_NUGGET),
            Map.entry(ItemTags.GOLD_TOOL_MATERIALS, Items.GOLD_NUGGET),
            Map.entry(ItemTags.REPAIRS_GOLD_ARMOR, Items.GOLD_NUGGET),
            Map.entry(ItemTags.DIAMOND_TOOL_MATERIALS, ModItems.DIAMOND_NUGGET),
            Map.entry(ItemTags.REPAIRS_DIAMOND_ARMOR, ModItems.DIAMOND_NUGGET),
            Map.entry(ModArmorMaterials.REPAIRS_REINFORCED_DIAMOND_ARMOR, ModItems.DIAMOND_NUGGET),
            Map.entry(ItemTags.NETHERITE_TOOL_MATERIALS, ModItems.DIAMOND_NUGGET),
            Map.entry(ItemTags.REPAIRS_NETHERITE_ARMOR, ModItems.DIAMOND_NUGGET),
            Map.entry(ModArmorMaterials.REPAIRS_HARDSTONE_ARMOR, ModItems.HARDSTONE_NUGGET),
            Map.entry(ModArmorMaterials.REPAIRS_MITHRIL_ARMOR, ModItems.MITHRIL_NUGGET)
        );
    }

    public static void initialize() {
        Map<TagKey<Item>, Item> nuggets = nuggetsByRepairTag();
        // Resolve the nugget per item in the selector, so the modifier reuses the result read from the
        // item's unmodified component.
        Map<Item, Item> resolved = new IdentityHashMap<>();
        DefaultItemComponentEvents.MODIFY.register(context -> context.modify(item -> {
            Item nugget = nuggetFor(item, nuggets);
            if (nugget != null) {
                resolved.put(item, nugget);
            }
            // True only when a nugget was stored, so resolved.get in the modifier never returns
            // null for an item that was selected.
            return nugget != null;
        }, (builder, item) -> builder.set(DataComponents.REPAIRABLE, new Repairable(HolderSet.direct(resolved.get(item).builtInRegistryHolder())))));
    }

    private static Item nuggetFor(Item item, Map<TagKey<Item>, Item> nuggets) {
        // Null when the item has no REPAIRABLE component, so the item is not selected.
        Repairable repairable = item.components().get(DataComponents.REPAIRABLE);
        if (repairable == null) {
            return null;
        }
        // unwrapKey has a value only for tag-backed holder sets, so items whose repair set already
        // lists items directly are skipped.
        Optional<TagKey<Item>> tag = repairable.items().unwrapKey();
        // A tag missing from the table maps to null, which leaves the item unchanged.
        return tag.map(nuggets::get).orElse(null);
    }
}
