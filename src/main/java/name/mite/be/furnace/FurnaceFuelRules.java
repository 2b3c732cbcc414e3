/*
 * Decides whether a fuel stack counts as wood-origin, meaning it matches any wooden item tag, the
 * sapling or nether stem tags, or is a stick or bowl. The tiered furnace tick uses this to give
 * such fuel zero burn time, so it never lights them.
 */
package name.mite.be.furnace;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Wood-origin fuels, which the tiered furnaces give no burn time (burn duration 0). */
final class FurnaceFuelRules {
    private FurnaceFuelRules() {
    }

    static boolean isWoodFuel(ItemStack fuel) {
        // The result is an OR of every test, so the order only affects how soon a match returns.
        return fuel.is(ItemTags.LOGS) || fuel.is(ItemTags.PLANKS) || fuel.is(ItemTags.WOODEN_STAIRS) || fuel.is(ItemTags.WOODEN_SLABS) || fuel.is(ItemTags.WOODEN_FENCES) || fuel.is(ItemTags.FENCE_GATES) || fuel.is(ItemTags.WOODEN_DOORS) || fuel.is(ItemTags.WOODEN_TRAPDOORS) || fuel.is(ItemTags.WOODEN_PRESSURE_PLATES) || fuel.is(ItemTags.WOODEN_BUTTONS) || fuel.is(ItemTags.WOODEN_SHELVES) || fuel.is(ItemTags.SAPLINGS) || fuel.is(ItemTags.CRIMSON_STEMS) || fuel.is(ItemTags.WARPED_STEMS) || fuel.is(Items.STICK) || fuel.is(Items.BOWL);
    }
}
