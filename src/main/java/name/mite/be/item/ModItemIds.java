/*
 * Defines resource keys for the mod's items, one constant per item, each pairing the item registry
 * with an id from MiteBe2.id. Creating a key does not create or register an item; it only names a
 * registry entry. Code that registers an item or looks one up by one of these constants therefore
 * refers to the same entry. All keys are built in static initializers through the single helper
 * create, and each id path is the constant's name in lower case.
 */
package name.mite.be.item;

import name.mite.be.MiteBe2;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Keys are grouped by item family: materials, tools by material tier, armour sets, foods, and
 * backpacks at the end. A new item needs one constant whose path string is its lower-case name, as
 * in every existing line. A path that repeats an existing one yields a key equal to that one, so
 * the two constants would name the same entry.
 */
public final class ModItemIds {

    /**
     * create reads no static state, so inserting or reordering lines here does not change any key
     * produced.
     */
    public static final ResourceKey<Item> FLINT_SHARD = create("flint_shard");
    public static final ResourceKey<Item> VOID_DUST = create("void_dust");
    public static final ResourceKey<Item> REMISSION_POTION = create("remission_potion");
    public static final ResourceKey<Item> SERUM = create("serum");
    public static final ResourceKey<Item> OBSIDIAN_SHARD = create("obsidian_shard");
    public static final ResourceKey<Item> UNPROCESSED_COPPER = create("unprocessed_copper");
    public static final ResourceKey<Item> UNPROCESSED_IRON = create("unprocessed_iron");
    public static final ResourceKey<Item> MERCURY = create("mercury");
    public static final ResourceKey<Item> MOON_ESSENCE = create("moon_essence");
    /**
     * The paths flint_axe and flint_hatchet match the names of flint materials in
     * ModToolMaterials, but a key carries no material. It only names the item.
     */
    public static final ResourceKey<Item> FLINT_AXE = create("flint_axe");
    public static final ResourceKey<Item> FLINT_PICKAXE = create("flint_pickaxe");
    public static final ResourceKey<Item> FLINT_HATCHET = create("flint_hatchet");
    public static final ResourceKey<Item> HARDSTONE_INGOT = create("hardstone_ingot");
    /**
     * Item keys are stored by id, so renaming one of these paths makes saved stacks and data files
     * that use the old id stop matching the entry.
     */
    public static final ResourceKey<Item> SALAD = create("salad");
    public static final ResourceKey<Item> BLUEBERRIES = create("blueberries");
    public static final ResourceKey<Item> STRAWBERRY = create("strawberry");
    public static final ResourceKey<Item> ORANGE = create("orange");
    public static final ResourceKey<Item> GRAPE = create("grape");
    /**
     * Each armour set is four keys, helmet, chestplate, leggings and boots, with the material as
     * the path prefix. The same pattern repeats for the iron, diamond, mithril and reinforced sets
     * below.
     */
    public static final ResourceKey<Item> HARDSTONE_HELMET = create("hardstone_helmet");
    public static final ResourceKey<Item> HARDSTONE_CHESTPLATE = create("hardstone_chestplate");
    public static final ResourceKey<Item> HARDSTONE_LEGGINGS = create("hardstone_leggings");
    public static final ResourceKey<Item> HARDSTONE_BOOTS = create("hardstone_boots");
    /**
     * Battleaxes and warhammers run copper, iron, diamond, netherite here. The hardstone and
     * mithril variants sit further down, so find a series by its suffix rather than by position.
     */
    public static final ResourceKey<Item> COPPER_BATTLEAXE = create("copper_battleaxe");
    public static final ResourceKey<Item> IRON_BATTLEAXE = create("iron_battleaxe");
    public static final ResourceKey<Item> DIAMOND_BATTLEAXE = create("diamond_battleaxe");
    public static final ResourceKey<Item> NETHERITE_BATTLEAXE = create("netherite_battleaxe");
    public static final ResourceKey<Item> COPPER_WARHAMMER = create("copper_warhammer");
    public static final ResourceKey<Item> IRON_WARHAMMER = create("iron_warhammer");
    public static final ResourceKey<Item> DIAMOND_WARHAMMER = create("diamond_warhammer");
    public static final ResourceKey<Item> NETHERITE_WARHAMMER = create("netherite_warhammer");
    /**
     * The full hardstone tool line, including the battleaxe and warhammer of the series above.
     */
    public static final ResourceKey<Item> HARDSTONE_BATTLEAXE = create("hardstone_battleaxe");
    public static final ResourceKey<Item> HARDSTONE_SWORD = create("hardstone_sword");
    public static final ResourceKey<Item> HARDSTONE_PICKAXE = create("hardstone_pickaxe");
    public static final ResourceKey<Item> HARDSTONE_AXE = create("hardstone_axe");
    public static final ResourceKey<Item> HARDSTONE_SHOVEL = create("hardstone_shovel");
    public static final ResourceKey<Item> HARDSTONE_HOE = create("hardstone_hoe");
    public static final ResourceKey<Item> HARDSTONE_WARHAMMER = create("hardstone_warhammer");
    public static final ResourceKey<Item> MITHRIL_WARHAMMER = create("mithril_warhammer");
    public static final ResourceKey<Item> POTENT_CORE = create("potent_core");
    public static final ResourceKey<Item> WARPED_CORE = create("warped_core");
    public static final ResourceKey<Item> MESH_SIEVE = create("mesh_sieve");
    public static final ResourceKey<Item> ELEMENTAL_CORE = create("elemental_core");
    /**
     * These paths equal vanilla item names such as iron_helmet. A key compares registry and full
     * id including namespace, so these stay separate from the vanilla entries only as long as
     * MiteBe2.id puts them in a namespace other than minecraft.
     */
    public static final ResourceKey<Item> IRON_HELMET = create("iron_helmet");
    public static final ResourceKey<Item> IRON_CHESTPLATE = create("iron_chestplate");
    public static final ResourceKey<Item> IRON_LEGGINGS = create("iron_leggings");
    public static final ResourceKey<Item> IRON_BOOTS = create("iron_boots");
    public static final ResourceKey<Item> DIAMOND_HELMET = create("diamond_helmet");
    public static final ResourceKey<Item> DIAMOND_CHESTPLATE = create("diamond_chestplate");
    public static final ResourceKey<Item> DIAMOND_LEGGINGS = create("diamond_leggings");
    public static final ResourceKey<Item> DIAMOND_BOOTS = create("diamond_boots");
    /**
     * Each nugget path is its base material path followed by _nugget, a pattern kept for all six
     * nuggets.
     */
    public static final ResourceKey<Item> MITHRIL = create("mithril");
    public static final ResourceKey<Item> MITHRIL_NUGGET = create("mithril_nugget");
    public static final ResourceKey<Item> ANCIENT_METAL_NUGGET = create("ancient_metal_nugget");
    public static final ResourceKey<Item> MERCURY_NUGGET = create("mercury_nugget");
    public static final ResourceKey<Item> HARDSTONE_NUGGET = create("hardstone_nugget");
    public static final ResourceKey<Item> DIAMOND_NUGGET = create("diamond_nugget");
    public static final ResourceKey<Item> NETHERITE_NUGGET = create("netherite_nugget");
    public static final ResourceKey<Item> ANCIENT_METAL = create("ancient_metal");
    /**
     * The II set further down differs from this set only by the _ii segment after the material, so
     * copied lines must keep that segment apart.
     */
    public static final ResourceKey<Item> REINFORCED_MITHRIL_HELMET = create("reinforced_mithril_helmet");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_CHESTPLATE = create("reinforced_mithril_chestplate");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_LEGGINGS = create("reinforced_mithril_leggings");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_BOOTS = create("reinforced_mithril_boots");
    public static final ResourceKey<Item> HARDSTONE_STICK = create("hardstone_stick");
    public static final ResourceKey<Item> PLANT_FIBER = create("plant_fiber");
    public static final ResourceKey<Item> STRAW_ROPE = create("straw_rope");
    public static final ResourceKey<Item> SINEW = create("sinew");
    /**
     * Knives by material. The ritual and obsidian knives are declared later, apart from this run.
     */
    public static final ResourceKey<Item> FLINT_KNIFE = create("flint_knife");
    public static final ResourceKey<Item> IRON_KNIFE = create("iron_knife");
    public static final ResourceKey<Item> DIAMOND_KNIFE = create("diamond_knife");
    /**
     * wooden_shovel shares its path with a vanilla item, under the same namespace condition as the
     * iron and diamond armour keys.
     */
    public static final ResourceKey<Item> WOODEN_SHOVEL = create("wooden_shovel");
    public static final ResourceKey<Item> WOODEN_CLUB = create("wooden_club");
    public static final ResourceKey<Item> BONE_CLUB = create("bone_club");
    public static final ResourceKey<Item> MITHRIL_PICKAXE = create("mithril_pickaxe");
    public static final ResourceKey<Item> MITHRIL_AXE = create("mithril_axe");
    public static final ResourceKey<Item> MITHRIL_SHOVEL = create("mithril_shovel");
    public static final ResourceKey<Item> MITHRIL_SWORD = create("mithril_sword");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_SWORD = create("reinforced_mithril_sword");
    public static final ResourceKey<Item> REINFORCED_NETHERITE_SWORD = create("reinforced_netherite_sword");
    public static final ResourceKey<Item> MITHRIL_HOE = create("mithril_hoe");
    public static final ResourceKey<Item> MITHRIL_HELMET = create("mithril_helmet");
    public static final ResourceKey<Item> MITHRIL_CHESTPLATE = create("mithril_chestplate");
    public static final ResourceKey<Item> MITHRIL_LEGGINGS = create("mithril_leggings");
    public static final ResourceKey<Item> MITHRIL_BOOTS = create("mithril_boots");
    public static final ResourceKey<Item> WITHER_SKULL_SHARD = create("wither_skull_shard");
    public static final ResourceKey<Item> FLESH = create("flesh");
    public static final ResourceKey<Item> RITUAL_KNIFE = create("ritual_knife");
    public static final ResourceKey<Item> ESSENCE_OF_DEATH = create("essence_of_death");
    public static final ResourceKey<Item> RITUAL_FLESH = create("ritual_flesh");
    /**
     * Six upgrade template keys, one per tier from copper to netherite. Each path is the tier name
     * followed by _upgrade_template.
     */
    public static final ResourceKey<Item> COPPER_UPGRADE_TEMPLATE = create("copper_upgrade_template");
    public static final ResourceKey<Item> IRON_UPGRADE_TEMPLATE = create("iron_upgrade_template");
    public static final ResourceKey<Item> GOLD_UPGRADE_TEMPLATE = create("gold_upgrade_template");
    public static final ResourceKey<Item> DIAMOND_UPGRADE_TEMPLATE = create("diamond_upgrade_template");
    public static final ResourceKey<Item> MITHRIL_UPGRADE_TEMPLATE = create("mithril_upgrade_template");
    public static final ResourceKey<Item> NETHERITE_UPGRADE_TEMPLATE = create("netherite_upgrade_template");
    public static final ResourceKey<Item> RADIATION_PROTECTION_BLUEPRINT = create("radiation_protection_blueprint");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_II_HELMET = create("reinforced_mithril_ii_helmet");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_II_CHESTPLATE = create("reinforced_mithril_ii_chestplate");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_II_LEGGINGS = create("reinforced_mithril_ii_leggings");
    public static final ResourceKey<Item> REINFORCED_MITHRIL_II_BOOTS = create("reinforced_mithril_ii_boots");
    public static final ResourceKey<Item> REINFORCED_DIAMOND_HELMET = create("reinforced_diamond_helmet");
    public static final ResourceKey<Item> REINFORCED_DIAMOND_CHESTPLATE = create("reinforced_diamond_chestplate");
    public static final ResourceKey<Item> REINFORCED_DIAMOND_LEGGINGS = create("reinforced_diamond_leggings");
    public static final ResourceKey<Item> REINFORCED_DIAMOND_BOOTS = create("reinforced_diamond_boots");
    /**
     * Meat keys come in six raw and cooked pairs, and each cooked path is the raw path with a
     * cooked_ prefix.
     */
    public static final ResourceKey<Item> CAMEL_MEAT = create("camel_meat");
    public static final ResourceKey<Item> COOKED_CAMEL_MEAT = create("cooked_camel_meat");
    public static final ResourceKey<Item> TIGER_MEAT = create("tiger_meat");
    public static final ResourceKey<Item> COOKED_TIGER_MEAT = create("cooked_tiger_meat");
    public static final ResourceKey<Item> WOLF_MEAT = create("wolf_meat");
    public static final ResourceKey<Item> COOKED_WOLF_MEAT = create("cooked_wolf_meat");
    public static final ResourceKey<Item> BEAR_MEAT = create("bear_meat");
    public static final ResourceKey<Item> COOKED_BEAR_MEAT = create("cooked_bear_meat");
    public static final ResourceKey<Item> WHITE_MEAT = create("white_meat");
    public static final ResourceKey<Item> COOKED_WHITE_MEAT = create("cooked_white_meat");
    public static final ResourceKey<Item> GAZELLE_MEAT = create("gazelle_meat");
    public static final ResourceKey<Item> COOKED_GAZELLE_MEAT = create("cooked_gazelle_meat");
    public static final ResourceKey<Item> DISINFECTED_WATER = create("disinfected_water");
    public static final ResourceKey<Item> WATER_FILTER_CARTRIDGE = create("water_filter_cartridge");
    public static final ResourceKey<Item> CHOCOLATE_COFFEE = create("chocolate_coffee");
    public static final ResourceKey<Item> WATER_BAG = create("water_bag");
    public static final ResourceKey<Item> ORGANIC_WASTE = create("organic_waste");
    public static final ResourceKey<Item> SALT = create("salt");
    public static final ResourceKey<Item> DAY_CRYSTAL = create("day_crystal");
    public static final ResourceKey<Item> BLUE_MOON_ICON = create("blue_moon_icon");
    public static final ResourceKey<Item> BLOOD_MOON_ICON = create("blood_moon_icon");
    public static final ResourceKey<Item> OBSIDIAN_INGOT_MOULD = create("obsidian_ingot_mould");
    public static final ResourceKey<Item> DIM_ENDER_EYE = create("dim_ender_eye");

    public static final ResourceKey<Item> ATTRIBUTE_TOME = create("attribute_tome");

    /**
     * Axe, hatchet and knife here match the three obsidian materials in ModToolMaterials by name.
     */
    public static final ResourceKey<Item> OBSIDIAN_AXE = create("obsidian_axe");
    public static final ResourceKey<Item> OBSIDIAN_HATCHET = create("obsidian_hatchet");
    public static final ResourceKey<Item> OBSIDIAN_KNIFE = create("obsidian_knife");
    public static final ResourceKey<Item> CRYSTAL_SHARD = create("crystal_shard");

    // Backpacks
    public static final ResourceKey<Item> LEATHER_BACKPACK = create("leather_backpack");
    /**
     * Five backpack keys in all, with leather in two sizes. A key carries no item properties, so
     * capacity is not set here.
     */
    public static final ResourceKey<Item> BIG_LEATHER_BACKPACK = create("big_leather_backpack");
    public static final ResourceKey<Item> GOLD_BACKPACK = create("gold_backpack");
    public static final ResourceKey<Item> MERCURY_BACKPACK = create("mercury_backpack");
    public static final ResourceKey<Item> ANCIENT_METAL_BACKPACK = create("ancient_metal_backpack");

    /**
     * Constants only, so instantiation is blocked.
     */
    private ModItemIds() {}

    /**
     * Builds a key in the item registry for the given path and is called only from the field
     * initializers above. It keeps no state, so the same name always produces an equal key.
     */
    private static ResourceKey<Item> create(String name) {
        // Registries.ITEM is the key of the item registry, so the result is typed
        // ResourceKey<Item> and cannot be mixed up with keys of other registries at compile time.
        return ResourceKey.create(Registries.ITEM, MiteBe2.id(name));
    }
}
