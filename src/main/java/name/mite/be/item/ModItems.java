/*
 * Registers every item of the mod in the game's item registry through static field initialisers,
 * which run in declaration order when the class first loads. Small helpers turn a key and a kind
 * into Item.Properties: plain items, foods, armour pieces, tools whose mining kind follows the end
 * of the id path, area-mining warhammers and backpacks. Items with a class of their own are built
 * directly with Registry.register, and the knowledge books come one per KnowledgeBook value. Every
 * path sets the key on the properties before the item is built and registers under that same key.
 */
package name.mite.be.item;

import java.util.Arrays;
import java.util.List;

import name.mite.be.knowledge.KnowledgeBook;
import name.mite.be.knowledge.KnowledgeBookItem;
import name.mite.be.backpack.BackpackTier;
import name.mite.be.block.WaterFilterBlockEntity;
import name.mite.be.infection.InfectionPotionItem;
import name.mite.be.infection.ZombieInfection;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

/**
 * The mod's items, each registered under its key in {@link ModItemIds}. Items with a class of their own (backpacks,
 * water bag, chocolate coffee, day crystal, ritual knife, attribute tome, infection potions) come with that class.
 */
public final class ModItems {

    /**
     * Plain items go through item() with default properties. The field order here is the
     * registration order.
     */
    public static final Item FLINT_SHARD = item(ModItemIds.FLINT_SHARD);
    public static final Item VOID_DUST = item(ModItemIds.VOID_DUST);
    public static final Item OBSIDIAN_SHARD = item(ModItemIds.OBSIDIAN_SHARD);
    public static final Item UNPROCESSED_COPPER = item(ModItemIds.UNPROCESSED_COPPER);
    public static final Item UNPROCESSED_IRON = item(ModItemIds.UNPROCESSED_IRON);
    public static final Item MERCURY = item(ModItemIds.MERCURY);
    public static final Item MOON_ESSENCE = item(ModItemIds.MOON_ESSENCE);
    /**
     * tool() picks the mining kind from the id path and takes the stats from the material
     * argument, so the flint axe, pickaxe and hatchet can each get a different material.
     */
    public static final Item FLINT_AXE = tool(ModItemIds.FLINT_AXE, ModToolMaterials.FLINT_AXE);
    public static final Item FLINT_PICKAXE = tool(ModItemIds.FLINT_PICKAXE, ModToolMaterials.FLINT);
    public static final Item FLINT_HATCHET = tool(ModItemIds.FLINT_HATCHET, ModToolMaterials.FLINT_HATCHET);
    public static final Item HARDSTONE_INGOT = item(ModItemIds.HARDSTONE_INGOT);
    /**
     * Food takes nutrition then saturation modifier, and the built food's saturation is nutrition
     * × modifier × 2. Salad at 6 and 0.6 thus restores 7.2 saturation.
     */
    public static final Item SALAD = food(ModItemIds.SALAD, 6, 0.6f);
    public static final Item BLUEBERRIES = food(ModItemIds.BLUEBERRIES, 2, 0.1f);
    public static final Item STRAWBERRY = food(ModItemIds.STRAWBERRY, 2, 0.3f);
    public static final Item ORANGE = food(ModItemIds.ORANGE, 4, 0.3f);
    public static final Item GRAPE = food(ModItemIds.GRAPE, 2, 0.3f);
    public static final Item HARDSTONE_HELMET = armor(ModItemIds.HARDSTONE_HELMET, ModArmorMaterials.HARDSTONE, ArmorType.HELMET);
    public static final Item HARDSTONE_CHESTPLATE = armor(ModItemIds.HARDSTONE_CHESTPLATE, ModArmorMaterials.HARDSTONE, ArmorType.CHESTPLATE);
    public static final Item HARDSTONE_LEGGINGS = armor(ModItemIds.HARDSTONE_LEGGINGS, ModArmorMaterials.HARDSTONE, ArmorType.LEGGINGS);
    public static final Item HARDSTONE_BOOTS = armor(ModItemIds.HARDSTONE_BOOTS, ModArmorMaterials.HARDSTONE, ArmorType.BOOTS);
    /**
     * Battleaxes go through tool(). If their id paths end in "battleaxe", they also end in "axe"
     * and get axe properties of their material.
     */
    public static final Item COPPER_BATTLEAXE = tool(ModItemIds.COPPER_BATTLEAXE, ModToolMaterials.COPPER);
    public static final Item IRON_BATTLEAXE = tool(ModItemIds.IRON_BATTLEAXE, ModToolMaterials.IRON);
    public static final Item DIAMOND_BATTLEAXE = tool(ModItemIds.DIAMOND_BATTLEAXE, ModToolMaterials.DIAMOND);
    public static final Item NETHERITE_BATTLEAXE = tool(ModItemIds.NETHERITE_BATTLEAXE, ModToolMaterials.NETHERITE);
    /**
     * Warhammers go through hammer() instead. It gives pickaxe properties and the area-mining flag
     * whatever the id says.
     */
    public static final Item COPPER_WARHAMMER = hammer(ModItemIds.COPPER_WARHAMMER, ModToolMaterials.COPPER);
    public static final Item IRON_WARHAMMER = hammer(ModItemIds.IRON_WARHAMMER, ModToolMaterials.IRON);
    public static final Item DIAMOND_WARHAMMER = hammer(ModItemIds.DIAMOND_WARHAMMER, ModToolMaterials.DIAMOND);
    public static final Item NETHERITE_WARHAMMER = hammer(ModItemIds.NETHERITE_WARHAMMER, ModToolMaterials.NETHERITE);
    public static final Item HARDSTONE_BATTLEAXE = tool(ModItemIds.HARDSTONE_BATTLEAXE, ModToolMaterials.HARDSTONE);
    /**
     * A sword path matches none of tool()'s suffixes, so it falls through to sword properties.
     */
    public static final Item HARDSTONE_SWORD = tool(ModItemIds.HARDSTONE_SWORD, ModToolMaterials.HARDSTONE);
    public static final Item HARDSTONE_PICKAXE = tool(ModItemIds.HARDSTONE_PICKAXE, ModToolMaterials.HARDSTONE_TOOL);
    public static final Item HARDSTONE_AXE = tool(ModItemIds.HARDSTONE_AXE, ModToolMaterials.HARDSTONE_TOOL);
    public static final Item HARDSTONE_SHOVEL = tool(ModItemIds.HARDSTONE_SHOVEL, ModToolMaterials.HARDSTONE_TOOL);
    public static final Item HARDSTONE_HOE = tool(ModItemIds.HARDSTONE_HOE, ModToolMaterials.HARDSTONE_TOOL);
    public static final Item HARDSTONE_WARHAMMER = hammer(ModItemIds.HARDSTONE_WARHAMMER, ModToolMaterials.HARDSTONE);
    public static final Item MITHRIL_WARHAMMER = hammer(ModItemIds.MITHRIL_WARHAMMER, ModToolMaterials.MITHRIL);
    public static final Item POTENT_CORE = item(ModItemIds.POTENT_CORE);
    public static final Item WARPED_CORE = item(ModItemIds.WARPED_CORE);
    public static final Item MESH_SIEVE = item(ModItemIds.MESH_SIEVE);
    public static final Item ELEMENTAL_CORE = item(ModItemIds.ELEMENTAL_CORE);
    /**
     * Each armour piece gets humanoidArmor properties for its slot from a ModArmorMaterials
     * material, here the mod's own IRON and DIAMOND.
     */
    public static final Item IRON_HELMET = armor(ModItemIds.IRON_HELMET, ModArmorMaterials.IRON, ArmorType.HELMET);
    public static final Item IRON_CHESTPLATE = armor(ModItemIds.IRON_CHESTPLATE, ModArmorMaterials.IRON, ArmorType.CHESTPLATE);
    public static final Item IRON_LEGGINGS = armor(ModItemIds.IRON_LEGGINGS, ModArmorMaterials.IRON, ArmorType.LEGGINGS);
    public static final Item IRON_BOOTS = armor(ModItemIds.IRON_BOOTS, ModArmorMaterials.IRON, ArmorType.BOOTS);
    public static final Item DIAMOND_HELMET = armor(ModItemIds.DIAMOND_HELMET, ModArmorMaterials.DIAMOND, ArmorType.HELMET);
    public static final Item DIAMOND_CHESTPLATE = armor(ModItemIds.DIAMOND_CHESTPLATE, ModArmorMaterials.DIAMOND, ArmorType.CHESTPLATE);
    public static final Item DIAMOND_LEGGINGS = armor(ModItemIds.DIAMOND_LEGGINGS, ModArmorMaterials.DIAMOND, ArmorType.LEGGINGS);
    public static final Item DIAMOND_BOOTS = armor(ModItemIds.DIAMOND_BOOTS, ModArmorMaterials.DIAMOND, ArmorType.BOOTS);
    public static final Item MITHRIL = item(ModItemIds.MITHRIL);
    public static final Item MITHRIL_NUGGET = item(ModItemIds.MITHRIL_NUGGET);
    public static final Item ANCIENT_METAL_NUGGET = item(ModItemIds.ANCIENT_METAL_NUGGET);
    public static final Item MERCURY_NUGGET = item(ModItemIds.MERCURY_NUGGET);
    public static final Item HARDSTONE_NUGGET = item(ModItemIds.HARDSTONE_NUGGET);
    public static final Item DIAMOND_NUGGET = item(ModItemIds.DIAMOND_NUGGET);
    public static final Item NETHERITE_NUGGET = item(ModItemIds.NETHERITE_NUGGET);
    public static final Item ANCIENT_METAL = item(ModItemIds.ANCIENT_METAL);
    public static final Item REINFORCED_MITHRIL_HELMET = armor(ModItemIds.REINFORCED_MITHRIL_HELMET, ModArmorMaterials.REINFORCED_MITHRIL, ArmorType.HELMET);
    public static final Item REINFORCED_MITHRIL_CHESTPLATE = armor(ModItemIds.REINFORCED_MITHRIL_CHESTPLATE, ModArmorMaterials.REINFORCED_MITHRIL, ArmorType.CHESTPLATE);
    public static final Item REINFORCED_MITHRIL_LEGGINGS = armor(ModItemIds.REINFORCED_MITHRIL_LEGGINGS, ModArmorMaterials.REINFORCED_MITHRIL, ArmorType.LEGGINGS);
    public static final Item REINFORCED_MITHRIL_BOOTS = armor(ModItemIds.REINFORCED_MITHRIL_BOOTS, ModArmorMaterials.REINFORCED_MITHRIL, ArmorType.BOOTS);
    public static final Item HARDSTONE_STICK = item(ModItemIds.HARDSTONE_STICK);
    public static final Item PLANT_FIBER = item(ModItemIds.PLANT_FIBER);
    public static final Item STRAW_ROPE = item(ModItemIds.STRAW_ROPE);
    public static final Item SINEW = item(ModItemIds.SINEW);
    /**
     * Unless their id paths end in one of tool()'s suffixes, knives and clubs get sword
     * properties. A path ending in "shovel" gets shovel properties.
     */
    public static final Item FLINT_KNIFE = tool(ModItemIds.FLINT_KNIFE, ModToolMaterials.FLINT_KNIFE);
    public static final Item IRON_KNIFE = tool(ModItemIds.IRON_KNIFE, ModToolMaterials.IRON_KNIFE);
    public static final Item DIAMOND_KNIFE = tool(ModItemIds.DIAMOND_KNIFE, ModToolMaterials.DIAMOND_KNIFE);
    public static final Item WOODEN_SHOVEL = tool(ModItemIds.WOODEN_SHOVEL, ModToolMaterials.WOODEN_SHOVEL);
    public static final Item WOODEN_CLUB = tool(ModItemIds.WOODEN_CLUB, ModToolMaterials.WOODEN_CLUB);
    public static final Item BONE_CLUB = tool(ModItemIds.BONE_CLUB, ModToolMaterials.BONE_CLUB);
    public static final Item MITHRIL_PICKAXE = tool(ModItemIds.MITHRIL_PICKAXE, ModToolMaterials.MITHRIL);
    public static final Item MITHRIL_AXE = tool(ModItemIds.MITHRIL_AXE, ModToolMaterials.MITHRIL);
    public static final Item MITHRIL_SHOVEL = tool(ModItemIds.MITHRIL_SHOVEL, ModToolMaterials.MITHRIL);
    public static final Item MITHRIL_SWORD = tool(ModItemIds.MITHRIL_SWORD, ModToolMaterials.MITHRIL);
    public static final Item REINFORCED_MITHRIL_SWORD = tool(ModItemIds.REINFORCED_MITHRIL_SWORD, ModToolMaterials.MITHRIL);
    public static final Item REINFORCED_NETHERITE_SWORD = tool(ModItemIds.REINFORCED_NETHERITE_SWORD, ModToolMaterials.NETHERITE);
    public static final Item MITHRIL_HOE = tool(ModItemIds.MITHRIL_HOE, ModToolMaterials.MITHRIL);
    public static final Item MITHRIL_HELMET = armor(ModItemIds.MITHRIL_HELMET, ModArmorMaterials.MITHRIL, ArmorType.HELMET);
    public static final Item MITHRIL_CHESTPLATE = armor(ModItemIds.MITHRIL_CHESTPLATE, ModArmorMaterials.MITHRIL, ArmorType.CHESTPLATE);
    public static final Item MITHRIL_LEGGINGS = armor(ModItemIds.MITHRIL_LEGGINGS, ModArmorMaterials.MITHRIL, ArmorType.LEGGINGS);
    public static final Item MITHRIL_BOOTS = armor(ModItemIds.MITHRIL_BOOTS, ModArmorMaterials.MITHRIL, ArmorType.BOOTS);
    public static final Item WITHER_SKULL_SHARD = item(ModItemIds.WITHER_SKULL_SHARD);
    /**
     * Flesh gives 4 nutrition at modifier 0.1, which is 4 × 0.1 × 2 = 0.8 saturation.
     */
    public static final Item FLESH = food(ModItemIds.FLESH, 4, 0.1f);
    public static final Item ESSENCE_OF_DEATH = item(ModItemIds.ESSENCE_OF_DEATH);
    public static final Item RITUAL_FLESH = item(ModItemIds.RITUAL_FLESH);
    /**
     * These need a non-default rarity, so they call register() directly, because item() always
     * uses default properties.
     */
    public static final Item COPPER_UPGRADE_TEMPLATE = register(ModItemIds.COPPER_UPGRADE_TEMPLATE, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item IRON_UPGRADE_TEMPLATE = register(ModItemIds.IRON_UPGRADE_TEMPLATE, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item GOLD_UPGRADE_TEMPLATE = register(ModItemIds.GOLD_UPGRADE_TEMPLATE, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item DIAMOND_UPGRADE_TEMPLATE = register(ModItemIds.DIAMOND_UPGRADE_TEMPLATE, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item MITHRIL_UPGRADE_TEMPLATE = register(ModItemIds.MITHRIL_UPGRADE_TEMPLATE, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item NETHERITE_UPGRADE_TEMPLATE = register(ModItemIds.NETHERITE_UPGRADE_TEMPLATE, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item RADIATION_PROTECTION_BLUEPRINT = register(ModItemIds.RADIATION_PROTECTION_BLUEPRINT, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item REINFORCED_MITHRIL_II_HELMET = armor(ModItemIds.REINFORCED_MITHRIL_II_HELMET, ModArmorMaterials.REINFORCED_MITHRIL_II, ArmorType.HELMET);
    public static final Item REINFORCED_MITHRIL_II_CHESTPLATE = armor(ModItemIds.REINFORCED_MITHRIL_II_CHESTPLATE, ModArmorMaterials.REINFORCED_MITHRIL_II, ArmorType.CHESTPLATE);
    public static final Item REINFORCED_MITHRIL_II_LEGGINGS = armor(ModItemIds.REINFORCED_MITHRIL_II_LEGGINGS, ModArmorMaterials.REINFORCED_MITHRIL_II, ArmorType.LEGGINGS);
    public static final Item REINFORCED_MITHRIL_II_BOOTS = armor(ModItemIds.REINFORCED_MITHRIL_II_BOOTS, ModArmorMaterials.REINFORCED_MITHRIL_II, ArmorType.BOOTS);
    public static final Item REINFORCED_DIAMOND_HELMET = armor(ModItemIds.REINFORCED_DIAMOND_HELMET, ModArmorMaterials.REINFORCED_DIAMOND, ArmorType.HELMET);
    public static final Item REINFORCED_DIAMOND_CHESTPLATE = armor(ModItemIds.REINFORCED_DIAMOND_CHESTPLATE, ModArmorMaterials.REINFORCED_DIAMOND, ArmorType.CHESTPLATE);
    public static final Item REINFORCED_DIAMOND_LEGGINGS = armor(ModItemIds.REINFORCED_DIAMOND_LEGGINGS, ModArmorMaterials.REINFORCED_DIAMOND, ArmorType.LEGGINGS);
    public static final Item REINFORCED_DIAMOND_BOOTS = armor(ModItemIds.REINFORCED_DIAMOND_BOOTS, ModArmorMaterials.REINFORCED_DIAMOND, ArmorType.BOOTS);
    /**
     * Raw meats give 2 or 3 nutrition at 0.3. Cooked ones give 6 or 8 at 0.6 or 0.8, so cooked
     * camel restores 8 × 0.8 × 2 = 12.8 saturation.
     */
    public static final Item CAMEL_MEAT = food(ModItemIds.CAMEL_MEAT, 3, 0.3f);
    public static final Item COOKED_CAMEL_MEAT = food(ModItemIds.COOKED_CAMEL_MEAT, 8, 0.8f);
    public static final Item TIGER_MEAT = food(ModItemIds.TIGER_MEAT, 3, 0.3f);
    public static final Item COOKED_TIGER_MEAT = food(ModItemIds.COOKED_TIGER_MEAT, 8, 0.8f);
    public static final Item WOLF_MEAT = food(ModItemIds.WOLF_MEAT, 2, 0.3f);
    public static final Item COOKED_WOLF_MEAT = food(ModItemIds.COOKED_WOLF_MEAT, 6, 0.6f);
    public static final Item BEAR_MEAT = food(ModItemIds.BEAR_MEAT, 3, 0.3f);
    public static final Item COOKED_BEAR_MEAT = food(ModItemIds.COOKED_BEAR_MEAT, 8, 0.8f);
    public static final Item WHITE_MEAT = food(ModItemIds.WHITE_MEAT, 2, 0.3f);
    public static final Item COOKED_WHITE_MEAT = food(ModItemIds.COOKED_WHITE_MEAT, 6, 0.6f);
    public static final Item GAZELLE_MEAT = food(ModItemIds.GAZELLE_MEAT, 3, 0.3f);
    public static final Item COOKED_GAZELLE_MEAT = food(ModItemIds.COOKED_GAZELLE_MEAT, 8, 0.8f);
    public static final Item DISINFECTED_WATER = item(ModItemIds.DISINFECTED_WATER);
    /** Durability = WaterFilterBlockEntity.FILTER_MAX_USES. */
    public static final Item WATER_FILTER_CARTRIDGE = register(ModItemIds.WATER_FILTER_CARTRIDGE, new Item.Properties().durability(WaterFilterBlockEntity.FILTER_MAX_USES));
    public static final Item ORGANIC_WASTE = item(ModItemIds.ORGANIC_WASTE);
    public static final Item SALT = item(ModItemIds.SALT);
    public static final Item BLUE_MOON_ICON = item(ModItemIds.BLUE_MOON_ICON);
    public static final Item BLOOD_MOON_ICON = item(ModItemIds.BLOOD_MOON_ICON);
    /**
     * durability(16) gives the mould 16 uses and also sets its stack size to 1, as it does for the
     * filter cartridge.
     */
    public static final Item OBSIDIAN_INGOT_MOULD = register(ModItemIds.OBSIDIAN_INGOT_MOULD, new Item.Properties().durability(16));
    public static final Item DIM_ENDER_EYE = item(ModItemIds.DIM_ENDER_EYE);
    public static final Item OBSIDIAN_AXE = tool(ModItemIds.OBSIDIAN_AXE, ModToolMaterials.OBSIDIAN_AXE);
    public static final Item OBSIDIAN_HATCHET = tool(ModItemIds.OBSIDIAN_HATCHET, ModToolMaterials.OBSIDIAN_HATCHET);
    public static final Item OBSIDIAN_KNIFE = tool(ModItemIds.OBSIDIAN_KNIFE, ModToolMaterials.OBSIDIAN_KNIFE);
    public static final Item CRYSTAL_SHARD = item(ModItemIds.CRYSTAL_SHARD);
    /**
     * Each backpack stacks to 1 and passes its BackpackTier to BackpackItem.
     */
    public static final Item LEATHER_BACKPACK = backpack(ModItemIds.LEATHER_BACKPACK, BackpackTier.LEATHER);
    public static final Item BIG_LEATHER_BACKPACK = backpack(ModItemIds.BIG_LEATHER_BACKPACK, BackpackTier.BIG_LEATHER);
    public static final Item GOLD_BACKPACK = backpack(ModItemIds.GOLD_BACKPACK, BackpackTier.GOLD);
    public static final Item MERCURY_BACKPACK = backpack(ModItemIds.MERCURY_BACKPACK, BackpackTier.MERCURY);
    public static final Item ANCIENT_METAL_BACKPACK = backpack(ModItemIds.ANCIENT_METAL_BACKPACK, BackpackTier.ANCIENT_METAL);

    /** Holds its charges as durability (WaterBagItem.MAX_CHARGES); crafting it needs its knowledge book. */
    public static final Item WATER_BAG = Registry.register(BuiltInRegistries.ITEM, ModItemIds.WATER_BAG,
            new WaterBagItem(new Item.Properties().stacksTo(1).durability(WaterBagItem.MAX_CHARGES).setId(ModItemIds.WATER_BAG)));
    /** Buys a random skill point for experience (AttributeTomeItem). */
    public static final Item ATTRIBUTE_TOME = Registry.register(BuiltInRegistries.ITEM, ModItemIds.ATTRIBUTE_TOME,
            new AttributeTomeItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC).setId(ModItemIds.ATTRIBUTE_TOME)));
    /** Drunk only while infected: the remission potion pauses the infection, the serum cures it. */
    public static final Item REMISSION_POTION = Registry.register(BuiltInRegistries.ITEM, ModItemIds.REMISSION_POTION,
            new InfectionPotionItem(InfectionPotionItem.properties(0x7FB8A4).setId(ModItemIds.REMISSION_POTION),
                    ZombieInfection::canUseRemission, ZombieInfection::applyRemission, "You are not infected."));
    /**
     * Same class as the remission potion, differing in colour, usability check and effect. Both
     * are given the same not-infected message.
     */
    public static final Item SERUM = Registry.register(BuiltInRegistries.ITEM, ModItemIds.SERUM,
            new InfectionPotionItem(InfectionPotionItem.properties(0xE8E070).setId(ModItemIds.SERUM),
                    ZombieInfection::canUseSerum, ZombieInfection::applyCure, "You are not infected."));
    /** Two cups a personal day relieve sleep debt; the day crystal makes a night morning; the ritual knife cuts. */
    public static final Item CHOCOLATE_COFFEE = Registry.register(BuiltInRegistries.ITEM, ModItemIds.CHOCOLATE_COFFEE,
            new ChocolateCoffeeItem(new Item.Properties().stacksTo(16).setId(ModItemIds.CHOCOLATE_COFFEE)));
    public static final Item DAY_CRYSTAL = Registry.register(BuiltInRegistries.ITEM, ModItemIds.DAY_CRYSTAL,
            new DayCrystalItem(new Item.Properties().rarity(Rarity.RARE).setId(ModItemIds.DAY_CRYSTAL)));
    public static final Item RITUAL_KNIFE = Registry.register(BuiltInRegistries.ITEM, ModItemIds.RITUAL_KNIFE,
            new RitualKnifeItem(new Item.Properties().stacksTo(1).setId(ModItemIds.RITUAL_KNIFE)));
    /** One book per KnowledgeBook, at its item key; reading it learns the book. */
    public static final List<Item> KNOWLEDGE_BOOKS = Arrays.stream(KnowledgeBook.values())
            .map(book -> (Item) Registry.register(BuiltInRegistries.ITEM, book.itemKey(),
                    new KnowledgeBookItem(book, new Item.Properties().stacksTo(1).setId(book.itemKey()))))
            .toList();

    private ModItems() {}

    /** Triggers class loading so the items above get registered. */
    public static void initialize() {}

    /**
     * The key goes on the properties before construction, because Item reads its id from them. The
     * same key then names the registry entry.
     */
    private static Item register(ResourceKey<Item> key, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }

    /**
     * Backpacks need BackpackItem rather than Item, so they skip register() and set the key
     * themselves.
     */
    private static Item backpack(ResourceKey<Item> key, BackpackTier tier) {
        return Registry.register(BuiltInRegistries.ITEM, key, new BackpackItem(new Item.Properties().stacksTo(1).setId(key), tier));
    }

    /**
     * Default properties: no durability, food or tool data, and the default stack size.
     */
    private static Item item(ResourceKey<Item> key) {
        return register(key, new Item.Properties());
    }

    /** A tool mines what its kind mines, named by the end of its id: pickaxe, axe/hatchet, shovel, hoe; else a blade. */
    private static Item tool(ResourceKey<Item> key, ToolMaterial material) {
        // The path is the key's identifier without its namespace. The tests below look only at how
        // it ends.
        String path = key.identifier().getPath();
        Item.Properties properties = new Item.Properties();
        // "pickaxe" ends in "axe", so the pickaxe test must come first or every pickaxe would get
        // axe properties. A path matching no suffix, such as one ending in "knife", gets sword
        // properties.
        return register(key, path.endsWith("pickaxe") ? properties.pickaxe(material)
                : path.endsWith("axe") || path.endsWith("hatchet") ? properties.axe(material)
                : path.endsWith("shovel") ? properties.shovel(material)
                : path.endsWith("hoe") ? properties.hoe(material) : properties.sword(material));
    }

    /** A warhammer mines what a pickaxe mines, in a 3x3 area (HammerAreaMiningMixin). */
    private static Item hammer(ResourceKey<Item> key, ToolMaterial material) {
        // Unlike tool(), this never looks at the id. HAMMER_AOE set to true is what marks the item
        // for area mining.
        return register(key, new Item.Properties().pickaxe(material).component(ModDataComponents.HAMMER_AOE, true));
    }

    private static Item armor(ResourceKey<Item> key, ArmorMaterial material, ArmorType type) {
        // humanoidArmor derives the piece's durability, scaled by its type, along with its armour
        // attributes and equip slot from the material.
        return register(key, new Item.Properties().humanoidArmor(material, type));
    }

    private static Item food(ResourceKey<Item> key, int nutrition, float saturationModifier) {
        // build() turns the modifier into absolute saturation, 2 × nutrition × modifier.
        // Strawberry at 2 and 0.3 restores 1.2.
        return register(key, new Item.Properties().food(new FoodProperties.Builder()
                .nutrition(nutrition).saturationModifier(saturationModifier).build()));
    }
}
