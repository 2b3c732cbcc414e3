/*
 * Maps a woodcutter input stack to the stacks it can be cut into. Log and stem tags from the
 * minecraft namespace turn into four planks of the matching wood, and each listed plank item turns
 * into nine shaped forms. outputsFor checks the log tags first and then the plank table, and
 * acceptsInput reuses it to decide whether a stack may go in. Both tables are built once, when the
 * class is initialized.
 */
package name.mite.be.woodcutter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class WoodcutterRecipes {
    /**
     * LinkedHashMap keeps insertion order, so tags are tested in the listed order and the first
     * matching tag wins if an item carries more than one.
     */
    private static final Map<TagKey<Item>, Item> LOG_TO_PLANKS = buildLogMap();
    private static final Map<Item, List<ItemStack>> PLANK_TO_FORMS = buildPlankMap();
    /**
     * Each log yields this many planks, e.g. one oak log offers a single stack of 4 oak planks.
     */
    private static final int LOG_TO_PLANKS_COUNT = 4;

    private WoodcutterRecipes() {}

    /**
     * Returns an empty list for an empty stack, a one-element list for a log or stem, the nine
     * forms for a listed plank and an empty list otherwise; counts are per single input item and
     * the input stack size plays no part.
     */
    public static List<ItemStack> outputsFor(ItemStack input) {
        if (input.isEmpty()) {
            return List.of();
        }
        // Log tags are matched before the plank lookup, so an item in both a log tag and the plank
        // table only ever gets planks.
        for (Map.Entry<TagKey<Item>, Item> e : LOG_TO_PLANKS.entrySet()) {
            if (input.is(e.getKey())) {
                return List.of(new ItemStack(e.getValue(), LOG_TO_PLANKS_COUNT));
            }
        }
        // The returned lists come from List.of and cannot be modified, and the ItemStacks inside
        // are the same objects on every call.
        return PLANK_TO_FORMS.getOrDefault(input.getItem(), List.of());
    }

    /**
     * A stack is accepted exactly when it has at least one output; an empty stack is rejected
     * because outputsFor returns an empty list for it.
     */
    public static boolean acceptsInput(ItemStack stack) {
        return !outputsFor(stack).isEmpty();
    }

    private static Map<TagKey<Item>, Item> buildLogMap() {
        Map<TagKey<Item>, Item> map = new LinkedHashMap<>();
        map.put(tag("oak_logs"), Items.OAK_PLANKS);
        map.put(tag("spruce_logs"), Items.SPRUCE_PLANKS);
        map.put(tag("birch_logs"), Items.BIRCH_PLANKS);
        map.put(tag("jungle_logs"), Items.JUNGLE_PLANKS);
        map.put(tag("acacia_logs"), Items.ACACIA_PLANKS);
        map.put(tag("dark_oak_logs"), Items.DARK_OAK_PLANKS);
        map.put(tag("mangrove_logs"), Items.MANGROVE_PLANKS);
        map.put(tag("cherry_logs"), Items.CHERRY_PLANKS);
        map.put(tag("pale_oak_logs"), Items.PALE_OAK_PLANKS);
        map.put(tag("crimson_stems"), Items.CRIMSON_PLANKS);
        map.put(tag("warped_stems"), Items.WARPED_PLANKS);
        return map;
    }

    /**
     * Keyed by the exact plank Item rather than a tag, so a plank not listed here gets no forms.
     */
    private static Map<Item, List<ItemStack>> buildPlankMap() {
        Map<Item, List<ItemStack>> map = new LinkedHashMap<>();
        forms(map, Items.OAK_PLANKS, Items.OAK_STAIRS, Items.OAK_SLAB, Items.OAK_TRAPDOOR,
                Items.OAK_DOOR, Items.OAK_PRESSURE_PLATE, Items.OAK_BUTTON, Items.OAK_FENCE,
                Items.OAK_FENCE_GATE);
        forms(map, Items.SPRUCE_PLANKS, Items.SPRUCE_STAIRS, Items.SPRUCE_SLAB, Items.SPRUCE_TRAPDOOR,
                Items.SPRUCE_DOOR, Items.SPRUCE_PRESSURE_PLATE, Items.SPRUCE_BUTTON, Items.SPRUCE_FENCE,
                Items.SPRUCE_FENCE_GATE);
        forms(map, Items.BIRCH_PLANKS, Items.BIRCH_STAIRS, Items.BIRCH_SLAB, Items.BIRCH_TRAPDOOR,
                Items.BIRCH_DOOR, Items.BIRCH_PRESSURE_PLATE, Items.BIRCH_BUTTON, Items.BIRCH_FENCE,
                Items.BIRCH_FENCE_GATE);
        forms(map, Items.JUNGLE_PLANKS, Items.JUNGLE_STAIRS, Items.JUNGLE_SLAB, Items.JUNGLE_TRAPDOOR,
                Items.JUNGLE_DOOR, Items.JUNGLE_PRESSURE_PLATE, Items.JUNGLE_BUTTON, Items.JUNGLE_FENCE,
                Items.JUNGLE_FENCE_GATE);
        forms(map, Items.ACACIA_PLANKS, Items.ACACIA_STAIRS, Items.ACACIA_SLAB, Items.ACACIA_TRAPDOOR,
                Items.ACACIA_DOOR, Items.ACACIA_PRESSURE_PLATE, Items.ACACIA_BUTTON, Items.ACACIA_FENCE,
                Items.ACACIA_FENCE_GATE);
        forms(map, Items.DARK_OAK_PLANKS, Items.DARK_OAK_STAIRS, Items.DARK_OAK_SLAB, Items.DARK_OAK_TRAPDOOR,
                Items.DARK_OAK_DOOR, Items.DARK_OAK_PRESSURE_PLATE, Items.DARK_OAK_BUTTON, Items.DARK_OAK_FENCE,
                Items.DARK_OAK_FENCE_GATE);
        forms(map, Items.MANGROVE_PLANKS, Items.MANGROVE_STAIRS, Items.MANGROVE_SLAB, Items.MANGROVE_TRAPDOOR,
                Items.MANGROVE_DOOR, Items.MANGROVE_PRESSURE_PLATE, Items.MANGROVE_BUTTON, Items.MANGROVE_FENCE,
                Items.MANGROVE_FENCE_GATE);
        forms(map, Items.CHERRY_PLANKS, Items.CHERRY_STAIRS, Items.CHERRY_SLAB, Items.CHERRY_TRAPDOOR,
                Items.CHERRY_DOOR, Items.CHERRY_PRESSURE_PLATE, Items.CHERRY_BUTTON, Items.CHERRY_FENCE,
                Items.CHERRY_FENCE_GATE);
        forms(map, Items.PALE_OAK_PLANKS, Items.PALE_OAK_STAIRS, Items.PALE_OAK_SLAB, Items.PALE_OAK_TRAPDOOR,
                Items.PALE_OAK_DOOR, Items.PALE_OAK_PRESSURE_PLATE, Items.PALE_OAK_BUTTON, Items.PALE_OAK_FENCE,
                Items.PALE_OAK_FENCE_GATE);
        forms(map, Items.CRIMSON_PLANKS, Items.CRIMSON_STAIRS, Items.CRIMSON_SLAB, Items.CRIMSON_TRAPDOOR,
                Items.CRIMSON_DOOR, Items.CRIMSON_PRESSURE_PLATE, Items.CRIMSON_BUTTON, Items.CRIMSON_FENCE,
                Items.CRIMSON_FENCE_GATE);
        forms(map, Items.WARPED_PLANKS, Items.WARPED_STAIRS, Items.WARPED_SLAB, Items.WARPED_TRAPDOOR,
                Items.WARPED_DOOR, Items.WARPED_PRESSURE_PLATE, Items.WARPED_BUTTON, Items.WARPED_FENCE,
                Items.WARPED_FENCE_GATE);
        return map;
    }

    private static void forms(Map<Item, List<ItemStack>> map, Item planks, Item stairs, Item slab,
                              Item trapdoor, Item door, Item pressurePlate, Item button, Item fence,
                              Item fenceGate) {
        // This order is the order offered to callers; slabs and sticks come two per plank, e.g.
        // one birch plank gives 2 birch slabs or 2 sticks, and every other form gives 1.
        map.put(planks, List.of(
                new ItemStack(stairs, 1),
                new ItemStack(slab, 2),
                new ItemStack(trapdoor, 1),
                new ItemStack(door, 1),
                new ItemStack(pressurePlate, 1),
                new ItemStack(button, 1),
                new ItemStack(fence, 1),
                new ItemStack(fenceGate, 1),
                new ItemStack(Items.STICK, 2)
        ));
    }

    /**
     * All log and stem tags are looked up in the minecraft namespace, not the mod's own.
     */
    private static TagKey<Item> tag(String path) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
