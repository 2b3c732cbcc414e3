/*
 * Maps each quality gear item to its category and material rank, and each tier to its upgrade
 * template and material. Class initialization first builds the gear map through buildGear and add,
 * then the static block fills the three tier maps through template; the public lookups only read
 * these maps afterwards. A material rank is a tier ordinal widened to double, except hardstone,
 * which sits at 1.5 between iron (1) and gold (2).
 */
package name.mite.be.quality;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import name.mite.be.item.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/**
 * The registry of which items take quality: each gear item with its
 * {@link QualityCategory} and material rank, and each {@link QualityTier} with its
 * upgrade template and material.
 */
public final class QualityItems {

    // Hardstone ranks between iron and gold.
    private static final double HARDSTONE_RANK = 1.5;

    /** One gear item's category and material rank. */
    public record Entry(QualityCategory category, double materialRank) {}

    /** Entries for every quality gear item, keyed by item. */
    private static final Map<Item, Entry> GEAR = buildGear();

    /** Reverse of the upgrade templates, filled alongside them. */
    private static final Map<Item, QualityTier> TEMPLATE_TO_TIER = new HashMap<>();

    /**
     * Forward map from tier to template; an EnumMap iterates in ordinal order, so allTemplates
     * lists copper first and netherite last.
     */
    private static final EnumMap<QualityTier, Item> TIER_TO_TEMPLATE = new EnumMap<>(QualityTier.class);

    /**
     * Tier to the material paired with its template, likewise read in ordinal order by
     * allMaterials.
     */
    private static final EnumMap<QualityTier, Item> TIER_TO_MATERIAL = new EnumMap<>(QualityTier.class);

    static {
        // This block must stay below the three map fields: static initializers run in textual
        // order, so if it sat above them template() would call put on null maps and class
        // initialization would fail. Each of the six tiers is registered here, so every tier has
        // both a template and a material.
        template(QualityTier.COPPER, ModItems.COPPER_UPGRADE_TEMPLATE, Items.COPPER_INGOT);
        template(QualityTier.IRON, ModItems.IRON_UPGRADE_TEMPLATE, Items.IRON_INGOT);
        template(QualityTier.GOLD, ModItems.GOLD_UPGRADE_TEMPLATE, Items.GOLD_INGOT);
        template(QualityTier.DIAMOND, ModItems.DIAMOND_UPGRADE_TEMPLATE, Items.DIAMOND);
        template(QualityTier.MITHRIL, ModItems.MITHRIL_UPGRADE_TEMPLATE, ModItems.MITHRIL);
        template(QualityTier.NETHERITE, ModItems.NETHERITE_UPGRADE_TEMPLATE, Items.NETHERITE_INGOT);
    }

    private QualityItems() {}

    /**
     * Writes one tier into all three maps together so the forward and reverse template maps agree;
     * registering the same template for two tiers would leave the reverse map holding only the
     * later tier.
     */
    private static void template(QualityTier tier, Item template, Item material) {
        TEMPLATE_TO_TIER.put(template, tier);
        TIER_TO_TEMPLATE.put(tier, template);
        TIER_TO_MATERIAL.put(tier, material);
    }

    /**
     * Fills a mutable HashMap and then freezes it. Ranks come from ordinals, e.g. a diamond sword
     * gets 3.0, a netherite sword 5.0 and a hardstone sword 1.5.
     */
    private static Map<Item, Entry> buildGear() {
        Map<Item, Entry> gear = new HashMap<>();
        // Heavy weapons.
        add(gear, QualityCategory.HEAVY_WEAPON, QualityTier.COPPER.ordinal(), ModItems.COPPER_BATTLEAXE, ModItems.COPPER_WARHAMMER);
        add(gear, QualityCategory.HEAVY_WEAPON, QualityTier.IRON.ordinal(), ModItems.IRON_BATTLEAXE, ModItems.IRON_WARHAMMER);
        // Hardstone has no QualityTier of its own, so its gear takes HARDSTONE_RANK instead of an
        // ordinal.
        add(gear, QualityCategory.HEAVY_WEAPON, HARDSTONE_RANK, ModItems.HARDSTONE_BATTLEAXE, ModItems.HARDSTONE_WARHAMMER);
        add(gear, QualityCategory.HEAVY_WEAPON, QualityTier.DIAMOND.ordinal(), ModItems.DIAMOND_BATTLEAXE, ModItems.DIAMOND_WARHAMMER);
        add(gear, QualityCategory.HEAVY_WEAPON, QualityTier.MITHRIL.ordinal(), ModItems.MITHRIL_WARHAMMER);
        add(gear, QualityCategory.HEAVY_WEAPON, QualityTier.NETHERITE.ordinal(), ModItems.NETHERITE_BATTLEAXE, ModItems.NETHERITE_WARHAMMER);
        // Swords.
        add(gear, QualityCategory.SWORD, QualityTier.COPPER.ordinal(), Items.COPPER_SWORD);
        add(gear, QualityCategory.SWORD, QualityTier.IRON.ordinal(), Items.IRON_SWORD);
        add(gear, QualityCategory.SWORD, HARDSTONE_RANK, ModItems.HARDSTONE_SWORD);
        add(gear, QualityCategory.SWORD, QualityTier.GOLD.ordinal(), Items.GOLDEN_SWORD);
        add(gear, QualityCategory.SWORD, QualityTier.DIAMOND.ordinal(), Items.DIAMOND_SWORD);
        add(gear, QualityCategory.SWORD, QualityTier.MITHRIL.ordinal(), ModItems.MITHRIL_SWORD, ModItems.REINFORCED_MITHRIL_SWORD);
        add(gear, QualityCategory.SWORD, QualityTier.NETHERITE.ordinal(), Items.NETHERITE_SWORD, ModItems.REINFORCED_NETHERITE_SWORD);
        // Tools.
        add(gear, QualityCategory.TOOL, QualityTier.COPPER.ordinal(), Items.COPPER_PICKAXE, Items.COPPER_AXE, Items.COPPER_SHOVEL);
        add(gear, QualityCategory.TOOL, QualityTier.IRON.ordinal(), Items.IRON_PICKAXE, Items.IRON_AXE, Items.IRON_SHOVEL);
        add(gear, QualityCategory.TOOL, HARDSTONE_RANK, ModItems.HARDSTONE_PICKAXE, ModItems.HARDSTONE_AXE, ModItems.HARDSTONE_SHOVEL);
        add(gear, QualityCategory.TOOL, QualityTier.GOLD.ordinal(), Items.GOLDEN_PICKAXE, Items.GOLDEN_AXE, Items.GOLDEN_SHOVEL);
        add(gear, QualityCategory.TOOL, QualityTier.DIAMOND.ordinal(), Items.DIAMOND_PICKAXE, Items.DIAMOND_AXE, Items.DIAMOND_SHOVEL);
        add(gear, QualityCategory.TOOL, QualityTier.MITHRIL.ordinal(), ModItems.MITHRIL_PICKAXE, ModItems.MITHRIL_AXE, ModItems.MITHRIL_SHOVEL);
        add(gear, QualityCategory.TOOL, QualityTier.NETHERITE.ordinal(), Items.NETHERITE_PICKAXE, Items.NETHERITE_AXE, Items.NETHERITE_SHOVEL);
        // Armor.
        add(gear, QualityCategory.ARMOR, QualityTier.COPPER.ordinal(),
                Items.COPPER_HELMET, Items.COPPER_CHESTPLATE, Items.COPPER_LEGGINGS, Items.COPPER_BOOTS);
        add(gear, QualityCategory.ARMOR, QualityTier.IRON.ordinal(),
                ModItems.IRON_HELMET, ModItems.IRON_CHESTPLATE, ModItems.IRON_LEGGINGS, ModItems.IRON_BOOTS,
                Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);
        add(gear, QualityCategory.ARMOR, HARDSTONE_RANK,
                ModItems.HARDSTONE_HELMET, ModItems.HARDSTONE_CHESTPLATE,
                ModItems.HARDSTONE_LEGGINGS, ModItems.HARDSTONE_BOOTS);
        add(gear, QualityCategory.ARMOR, QualityTier.GOLD.ordinal(),
                Items.GOLDEN_HELMET, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS, Items.GOLDEN_BOOTS);
        add(gear, QualityCategory.ARMOR, QualityTier.DIAMOND.ordinal(),
                ModItems.DIAMOND_HELMET, ModItems.DIAMOND_CHESTPLATE, ModItems.DIAMOND_LEGGINGS, ModItems.DIAMOND_BOOTS,
                Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS);
        add(gear, QualityCategory.ARMOR, QualityTier.MITHRIL.ordinal(),
                ModItems.MITHRIL_HELMET, ModItems.MITHRIL_CHESTPLATE, ModItems.MITHRIL_LEGGINGS, ModItems.MITHRIL_BOOTS,
                ModItems.REINFORCED_MITHRIL_HELMET, ModItems.REINFORCED_MITHRIL_CHESTPLATE,
                ModItems.REINFORCED_MITHRIL_LEGGINGS, ModItems.REINFORCED_MITHRIL_BOOTS,
                ModItems.REINFORCED_MITHRIL_II_HELMET, ModItems.REINFORCED_MITHRIL_II_CHESTPLATE,
                ModItems.REINFORCED_MITHRIL_II_LEGGINGS, ModItems.REINFORCED_MITHRIL_II_BOOTS);
        add(gear, QualityCategory.ARMOR, QualityTier.NETHERITE.ordinal(),
                Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS);
        // Reinforced diamond armor shares the plain diamond rank of 3.0 even though it is listed
        // after netherite; each item appears only once, so the listing order does not change any
        // entry.
        add(gear, QualityCategory.ARMOR, QualityTier.DIAMOND.ordinal(),
                ModItems.REINFORCED_DIAMOND_HELMET, ModItems.REINFORCED_DIAMOND_CHESTPLATE,
                ModItems.REINFORCED_DIAMOND_LEGGINGS, ModItems.REINFORCED_DIAMOND_BOOTS);
        // Elytra.
        add(gear, QualityCategory.ELYTRA, QualityTier.MITHRIL.ordinal(),
                Items.ELYTRA);
        // Map.copyOf returns an unmodifiable map and throws NullPointerException on a null key, so
        // an item field that is still unset at this point stops class initialization instead of
        // entering the table.
        return Map.copyOf(gear);
    }

    /**
     * Gives every listed item the same category and rank; because put replaces, an item passed in
     * two calls would keep the later entry.
     */
    private static void add(Map<Item, Entry> gear, QualityCategory category, double rank, Item... items) {
        for (Item item : items) {
            gear.put(item, new Entry(category, rank));
        }
    }

    /** The category and material rank for a gear item, or null if it takes no quality. */
    public static Entry gearEntry(Item item) {
        // A null result is how callers tell ordinary items from quality gear.
        return GEAR.get(item);
    }

    /** Which tier an upgrade template grants, or null if the item is not a template. */
    public static QualityTier tierOfTemplate(Item item) {
        // QualityTooltips.append checks this before any stored quality, so a template item always
        // gets template lines.
        return TEMPLATE_TO_TIER.get(item);
    }

    /** The material paired with this tier's upgrade template. */
    public static Item materialOf(QualityTier tier) {
        // Non-null for every tier, since the static block registers all six.
        return TIER_TO_MATERIAL.get(tier);
    }

    /**
     * Builds a new array on each call, in tier order from copper to netherite.
     */
    public static ItemLike[] allTemplates() {
        return TIER_TO_TEMPLATE.values().toArray(new ItemLike[0]);
    }

    public static ItemLike[] allMaterials() {
        return TIER_TO_MATERIAL.values().toArray(new ItemLike[0]);
    }

    /**
     * The gear map comes from Map.copyOf, whose iteration order is unspecified, so the order of
     * this array carries no meaning.
     */
    public static ItemLike[] allGear() {
        return GEAR.keySet().toArray(new ItemLike[0]);
    }
}
