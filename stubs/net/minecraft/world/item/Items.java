// Stand-in for Minecraft, written from this mod's calls: the game's items the mod names, registered under their
// minecraft ids with the default components the mod reads (durability and repair material of tools and armour).
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    /**
     * Like the other wood buttons, doors, fences, fence gates, planks, pressure plates, slabs,
     * stairs and trapdoors below, this is a plain Item in this stub, so using it places nothing.
     * In Minecraft each of these is a BlockItem that places its block.
     */
    public static final Item ACACIA_BUTTON = register("acacia_button", new Item.Properties());
    public static final Item ACACIA_DOOR = register("acacia_door", new Item.Properties());
    public static final Item ACACIA_FENCE = register("acacia_fence", new Item.Properties());
    public static final Item ACACIA_FENCE_GATE = register("acacia_fence_gate", new Item.Properties());
    public static final Item ACACIA_PLANKS = register("acacia_planks", new Item.Properties());
    public static final Item ACACIA_PRESSURE_PLATE = register("acacia_pressure_plate", new Item.Properties());
    public static final Item ACACIA_SLAB = register("acacia_slab", new Item.Properties());
    public static final Item ACACIA_STAIRS = register("acacia_stairs", new Item.Properties());
    public static final Item ACACIA_TRAPDOOR = register("acacia_trapdoor", new Item.Properties());
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());
    public static final Item ANCIENT_DEBRIS = register("ancient_debris", new Item.Properties());
    public static final Item APPLE = register("apple", food(4, 0.3F));
    public static final Item BAKED_POTATO = register("baked_potato", food(5, 0.6F));
    public static final Item BEEF = register("beef", new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(3).saturationModifier(0.3F).build())
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
    public static final Item BEETROOT = register("beetroot", food(1, 0.6F));
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", properties -> new BlockItem(Blocks.BEETROOTS, properties), new Item.Properties());
    public static final Item BONE_MEAL = register("bone_meal", BoneMealItem::new, new Item.Properties());
    /**
     * In Minecraft, beetroot soup, mushroom stew, rabbit stew and suspicious stew stack to one and
     * leave a bowl when eaten. None of these stub entries sets a stack limit or a bowl remainder.
     */
    public static final Item BEETROOT_SOUP = register("beetroot_soup", food(6, 0.6F));
    public static final Item BIRCH_BUTTON = register("birch_button", new Item.Properties());
    public static final Item BIRCH_DOOR = register("birch_door", new Item.Properties());
    public static final Item BIRCH_FENCE = register("birch_fence", new Item.Properties());
    public static final Item BIRCH_FENCE_GATE = register("birch_fence_gate", new Item.Properties());
    public static final Item BIRCH_PLANKS = register("birch_planks", new Item.Properties());
    public static final Item BIRCH_PRESSURE_PLATE = register("birch_pressure_plate", new Item.Properties());
    public static final Item BIRCH_SLAB = register("birch_slab", new Item.Properties());
    public static final Item BIRCH_STAIRS = register("birch_stairs", new Item.Properties());
    public static final Item BIRCH_TRAPDOOR = register("birch_trapdoor", new Item.Properties());
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    /**
     * In this stub the bow, flint and steel, shears, shield, ender pearl, ender eye and trident
     * are plain Items. Using them shoots, lights, shears, blocks or throws nothing, unlike their
     * own item classes in Minecraft.
     */
    public static final Item BOW = register("bow", new Item.Properties().durability(384));
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item BREAD = register("bread", new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F).build())
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
    public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item.Properties());
    /**
     * Minecraft's empty, water and lava buckets are BucketItems that pick up and place fluids. All
     * three are plain Items here.
     */
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    /**
     * Minecraft's cake stacks to one and places a cake block. Here it is a plain Item with no
     * stack limit set.
     */
    public static final Item CAKE = register("cake", new Item.Properties());
    public static final Item CAMPFIRE = register("campfire", new Item.Properties());
    /**
     * In Minecraft, carrots and potatoes also plant their crops on farmland. Here both are plain
     * food Items. Only the wheat and beetroot seeds are built as BlockItems.
     */
    public static final Item CARROT = register("carrot", food(3, 0.6F));
    public static final Item CHERRY_BUTTON = register("cherry_button", new Item.Properties());
    public static final Item CHERRY_DOOR = register("cherry_door", new Item.Properties());
    public static final Item CHERRY_FENCE = register("cherry_fence", new Item.Properties());
    public static final Item CHERRY_FENCE_GATE = register("cherry_fence_gate", new Item.Properties());
    public static final Item CHERRY_PLANKS = register("cherry_planks", new Item.Properties());
    public static final Item CHERRY_PRESSURE_PLATE = register("cherry_pressure_plate", new Item.Properties());
    public static final Item CHERRY_SLAB = register("cherry_slab", new Item.Properties());
    public static final Item CHERRY_STAIRS = register("cherry_stairs", new Item.Properties());
    public static final Item CHERRY_TRAPDOOR = register("cherry_trapdoor", new Item.Properties());
    public static final Item CHICKEN = register("chicken", food(2, 0.3F));
    /**
     * In Minecraft, eating chorus fruit teleports the eater. This entry sets only food values and
     * no consumable effect.
     */
    public static final Item CHORUS_FRUIT = register("chorus_fruit", new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F).alwaysEdible().build()));
    public static final Item COD = register("cod", food(2, 0.1F));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.8F).build())
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", food(6, 0.6F));
    public static final Item COOKED_COD = register("cooked_cod", food(5, 0.6F));
    public static final Item COOKED_MUTTON = register("cooked_mutton", food(6, 0.8F));
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", food(8, 0.8F));
    public static final Item COOKED_RABBIT = register("cooked_rabbit", food(5, 0.6F));
    public static final Item COOKED_SALMON = register("cooked_salmon", food(6, 0.8F));
    public static final Item COOKIE = register("cookie", food(2, 0.1F));
    public static final Item COPPER_AXE = register("copper_axe", new Item.Properties().axe(ToolMaterial.COPPER));
    public static final Item COPPER_BOOTS = register("copper_boots", new Item.Properties().humanoidArmor(ArmorMaterials.COPPER, ArmorType.BOOTS));
    public static final Item COPPER_CHESTPLATE = register("copper_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.COPPER, ArmorType.CHESTPLATE));
    public static final Item COPPER_HELMET = register("copper_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.COPPER, ArmorType.HELMET));
    public static final Item COPPER_HOE = register("copper_hoe", new Item.Properties().hoe(ToolMaterial.COPPER));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item.Properties());
    public static final Item COPPER_LEGGINGS = register("copper_leggings", new Item.Properties().humanoidArmor(ArmorMaterials.COPPER, ArmorType.LEGGINGS));
    public static final Item COPPER_NUGGET = register("copper_nugget", new Item.Properties());
    public static final Item COPPER_PICKAXE = register("copper_pickaxe", new Item.Properties().pickaxe(ToolMaterial.COPPER));
    public static final Item COPPER_SHOVEL = register("copper_shovel", new Item.Properties().shovel(ToolMaterial.COPPER));
    public static final Item COPPER_SWORD = register("copper_sword", new Item.Properties().sword(ToolMaterial.COPPER));
    public static final Item COPPER_TORCH = register("copper_torch", new Item.Properties());
    public static final Item CRIMSON_BUTTON = register("crimson_button", new Item.Properties());
    public static final Item CRIMSON_DOOR = register("crimson_door", new Item.Properties());
    public static final Item CRIMSON_FENCE = register("crimson_fence", new Item.Properties());
    public static final Item CRIMSON_FENCE_GATE = register("crimson_fence_gate", new Item.Properties());
    public static final Item CRIMSON_PLANKS = register("crimson_planks", new Item.Properties());
    public static final Item CRIMSON_PRESSURE_PLATE = register("crimson_pressure_plate", new Item.Properties());
    public static final Item CRIMSON_SLAB = register("crimson_slab", new Item.Properties());
    public static final Item CRIMSON_STAIRS = register("crimson_stairs", new Item.Properties());
    public static final Item CRIMSON_TRAPDOOR = register("crimson_trapdoor", new Item.Properties());
    public static final Item DARK_OAK_BUTTON = register("dark_oak_button", new Item.Properties());
    public static final Item DARK_OAK_DOOR = register("dark_oak_door", new Item.Properties());
    public static final Item DARK_OAK_FENCE = register("dark_oak_fence", new Item.Properties());
    public static final Item DARK_OAK_FENCE_GATE = register("dark_oak_fence_gate", new Item.Properties());
    public static final Item DARK_OAK_PLANKS = register("dark_oak_planks", new Item.Properties());
    public static final Item DARK_OAK_PRESSURE_PLATE = register("dark_oak_pressure_plate", new Item.Properties());
    public static final Item DARK_OAK_SLAB = register("dark_oak_slab", new Item.Properties());
    public static final Item DARK_OAK_STAIRS = register("dark_oak_stairs", new Item.Properties());
    public static final Item DARK_OAK_TRAPDOOR = register("dark_oak_trapdoor", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item.Properties().axe(ToolMaterial.DIAMOND));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item.Properties().humanoidArmor(ArmorMaterials.DIAMOND, ArmorType.BOOTS));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.DIAMOND, ArmorType.CHESTPLATE));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.DIAMOND, ArmorType.HELMET));
    public static final Item DIAMOND_HOE = register("diamond_hoe", new Item.Properties().hoe(ToolMaterial.DIAMOND));
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new Item.Properties().humanoidArmor(ArmorMaterials.DIAMOND, ArmorType.LEGGINGS));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().pickaxe(ToolMaterial.DIAMOND));
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item.Properties().shovel(ToolMaterial.DIAMOND));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1)
            .component(DataComponents.STORED_ENCHANTMENTS, net.minecraft.world.item.enchantment.ItemEnchantments.EMPTY));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().sword(ToolMaterial.DIAMOND));
    public static final Item DRAGON_EGG = register("dragon_egg", new Item.Properties().rarity(Rarity.EPIC));
    public static final Item DRIED_KELP = register("dried_kelp", food(1, 0.3F));
    /**
     * Minecraft's elytra are repaired with phantom membrane. This entry sets no repair material.
     */
    public static final Item ELYTRA = register("elytra", new Item.Properties().durability(432).rarity(Rarity.EPIC)
            .component(DataComponents.GLIDER, net.minecraft.util.Unit.INSTANCE).component(DataComponents.EQUIPPABLE, new net.minecraft.world.item.equipment.Equippable(net.minecraft.world.entity.EquipmentSlot.CHEST)));
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item.Properties().rarity(Rarity.RARE)
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build()));
    public static final Item ENDER_EYE = register("ender_eye", new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item FEATHER = register("feather", new Item.Properties());
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item.Properties().durability(64));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    public static final Item GLOW_BERRIES = register("glow_berries", food(2, 0.1F));
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item.Properties());
    /**
     * Minecraft's golden apple grants regeneration and absorption when eaten. This stub gives it
     * Consumables.DEFAULT_FOOD rather than an effect-bearing consumable.
     */
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build())
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_FOOD));
    public static final Item GOLDEN_AXE = register("golden_axe", new Item.Properties().axe(ToolMaterial.GOLD));
    public static final Item GOLDEN_BOOTS = register("golden_boots", new Item.Properties().humanoidArmor(ArmorMaterials.GOLD, ArmorType.BOOTS));
    public static final Item GOLDEN_CARROT = register("golden_carrot", food(6, 1.2F));
    public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.GOLD, ArmorType.CHESTPLATE));
    public static final Item GOLDEN_HELMET = register("golden_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.GOLD, ArmorType.HELMET));
    public static final Item GOLDEN_LEGGINGS = register("golden_leggings", new Item.Properties().humanoidArmor(ArmorMaterials.GOLD, ArmorType.LEGGINGS));
    public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", new Item.Properties().pickaxe(ToolMaterial.GOLD));
    public static final Item GOLDEN_SHOVEL = register("golden_shovel", new Item.Properties().shovel(ToolMaterial.GOLD));
    public static final Item GOLDEN_SWORD = register("golden_sword", new Item.Properties().sword(ToolMaterial.GOLD));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties());
    public static final Item GOLD_NUGGET = register("gold_nugget", new Item.Properties());
    public static final Item GUNPOWDER = register("gunpowder", new Item.Properties());
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item HEAVY_CORE = register("heavy_core", new Item.Properties().rarity(Rarity.EPIC));
    public static final Item HONEY_BOTTLE = register("honey_bottle", food(6, 0.1F).stacksTo(16).usingConvertsTo(GLASS_BOTTLE)
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK));
    public static final Item IRON_AXE = register("iron_axe", new Item.Properties().axe(ToolMaterial.IRON));
    public static final Item IRON_BOOTS = register("iron_boots", new Item.Properties().humanoidArmor(ArmorMaterials.IRON, ArmorType.BOOTS));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.IRON, ArmorType.CHESTPLATE));
    public static final Item IRON_HELMET = register("iron_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.IRON, ArmorType.HELMET));
    public static final Item IRON_HOE = register("iron_hoe", new Item.Properties().hoe(ToolMaterial.IRON));
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item IRON_LEGGINGS = register("iron_leggings", new Item.Properties().humanoidArmor(ArmorMaterials.IRON, ArmorType.LEGGINGS));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item.Properties());
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item.Properties().pickaxe(ToolMaterial.IRON));
    public static final Item IRON_SHOVEL = register("iron_shovel", new Item.Properties().shovel(ToolMaterial.IRON));
    public static final Item IRON_SPEAR = register("iron_spear", new Item.Properties().durability(ToolMaterial.IRON.durability()).repairable(ToolMaterial.IRON.repairItems()));
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().sword(ToolMaterial.IRON));
    public static final Item JUNGLE_BUTTON = register("jungle_button", new Item.Properties());
    public static final Item JUNGLE_DOOR = register("jungle_door", new Item.Properties());
    public static final Item JUNGLE_FENCE = register("jungle_fence", new Item.Properties());
    public static final Item JUNGLE_FENCE_GATE = register("jungle_fence_gate", new Item.Properties());
    public static final Item JUNGLE_PLANKS = register("jungle_planks", new Item.Properties());
    public static final Item JUNGLE_PRESSURE_PLATE = register("jungle_pressure_plate", new Item.Properties());
    public static final Item JUNGLE_SLAB = register("jungle_slab", new Item.Properties());
    public static final Item JUNGLE_STAIRS = register("jungle_stairs", new Item.Properties());
    public static final Item JUNGLE_TRAPDOOR = register("jungle_trapdoor", new Item.Properties());
    /**
     * Lantern, campfire, torches, mushrooms, pumpkin, redstone, sugar cane, smithing table, sculk
     * catalyst, dragon egg, heavy core and the other placeable items given plain properties here
     * are plain Items. In Minecraft they are block items that place their blocks.
     */
    public static final Item LANTERN = register("lantern", new Item.Properties());
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item.Properties());
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item CHARCOAL = register("charcoal", new Item.Properties());
    public static final Item RAW_IRON = register("raw_iron", new Item.Properties());
    public static final Item LEATHER = register("leather", new Item.Properties());
    public static final Item LEATHER_BOOTS = register("leather_boots", new Item.Properties().humanoidArmor(ArmorMaterials.LEATHER, ArmorType.BOOTS));
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.LEATHER, ArmorType.CHESTPLATE));
    public static final Item LEATHER_HELMET = register("leather_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.LEATHER, ArmorType.HELMET));
    public static final Item LEATHER_LEGGINGS = register("leather_leggings", new Item.Properties().humanoidArmor(ArmorMaterials.LEATHER, ArmorType.LEGGINGS));
    public static final Item MANGROVE_BUTTON = register("mangrove_button", new Item.Properties());
    public static final Item MANGROVE_DOOR = register("mangrove_door", new Item.Properties());
    public static final Item MANGROVE_FENCE = register("mangrove_fence", new Item.Properties());
    public static final Item MANGROVE_FENCE_GATE = register("mangrove_fence_gate", new Item.Properties());
    public static final Item MANGROVE_PLANKS = register("mangrove_planks", new Item.Properties());
    public static final Item MANGROVE_PRESSURE_PLATE = register("mangrove_pressure_plate", new Item.Properties());
    public static final Item MANGROVE_SLAB = register("mangrove_slab", new Item.Properties());
    public static final Item MANGROVE_STAIRS = register("mangrove_stairs", new Item.Properties());
    public static final Item MANGROVE_TRAPDOOR = register("mangrove_trapdoor", new Item.Properties());
    /**
     * Unlike the wheat and beetroot seeds, melon and pumpkin seeds are plain Items here. In
     * Minecraft they plant their stems.
     */
    public static final Item MELON_SEEDS = register("melon_seeds", new Item.Properties());
    public static final Item MELON_SLICE = register("melon_slice", food(2, 0.3F));
    public static final Item MUSHROOM_STEW = register("mushroom_stew", food(6, 0.6F));
    public static final Item MUTTON = register("mutton", food(2, 0.3F));
    /**
     * Minecraft's netherite tools, armour, ingot and scrap, and ancient debris, survive fire and
     * lava as dropped items. None of these stub entries sets fire resistance.
     */
    public static final Item NETHERITE_AXE = register("netherite_axe", new Item.Properties().axe(ToolMaterial.NETHERITE));
    public static final Item NETHERITE_BOOTS = register("netherite_boots", new Item.Properties().humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.BOOTS));
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", new Item.Properties().humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.CHESTPLATE));
    public static final Item NETHERITE_HELMET = register("netherite_helmet", new Item.Properties().humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.HELMET));
    public static final Item NETHERITE_HOE = register("netherite_hoe", new Item.Properties().hoe(ToolMaterial.NETHERITE));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item.Properties());
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", new Item.Properties().humanoidArmor(ArmorMaterials.NETHERITE, ArmorType.LEGGINGS));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item.Properties().pickaxe(ToolMaterial.NETHERITE));
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item.Properties());
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel", new Item.Properties().shovel(ToolMaterial.NETHERITE));
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item.Properties().sword(ToolMaterial.NETHERITE));
    public static final Item NETHER_STAR = register("nether_star", new Item.Properties().rarity(Rarity.RARE));
    public static final Item OAK_BUTTON = register("oak_button", new Item.Properties());
    public static final Item OAK_DOOR = register("oak_door", new Item.Properties());
    public static final Item OAK_FENCE = register("oak_fence", new Item.Properties());
    public static final Item OAK_FENCE_GATE = register("oak_fence_gate", new Item.Properties());
    public static final Item OAK_PLANKS = register("oak_planks", new Item.Properties());
    public static final Item OAK_PRESSURE_PLATE = register("oak_pressure_plate", new Item.Properties());
    public static final Item OAK_SLAB = register("oak_slab", new Item.Properties());
    public static final Item OAK_STAIRS = register("oak_stairs", new Item.Properties());
    public static final Item OAK_TRAPDOOR = register("oak_trapdoor", new Item.Properties());
    public static final Item PALE_OAK_BUTTON = register("pale_oak_button", new Item.Properties());
    public static final Item PALE_OAK_DOOR = register("pale_oak_door", new Item.Properties());
    public static final Item PALE_OAK_FENCE = register("pale_oak_fence", new Item.Properties());
    public static final Item PALE_OAK_FENCE_GATE = register("pale_oak_fence_gate", new Item.Properties());
    public static final Item PALE_OAK_PLANKS = register("pale_oak_planks", new Item.Properties());
    public static final Item PALE_OAK_PRESSURE_PLATE = register("pale_oak_pressure_plate", new Item.Properties());
    public static final Item PALE_OAK_SLAB = register("pale_oak_slab", new Item.Properties());
    public static final Item PALE_OAK_STAIRS = register("pale_oak_stairs", new Item.Properties());
    public static final Item PALE_OAK_TRAPDOOR = register("pale_oak_trapdoor", new Item.Properties());
    public static final Item PORKCHOP = register("porkchop", food(3, 0.3F));
    public static final Item POTATO = register("potato", food(1, 0.3F));
    public static final Item PUFFERFISH = register("pufferfish", food(1, 0.1F));
    public static final Item PUMPKIN = register("pumpkin", new Item.Properties());
    public static final Item PUMPKIN_PIE = register("pumpkin_pie", food(8, 0.3F));
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new Item.Properties());
    public static final Item QUARTZ = register("quartz", new Item.Properties());
    public static final Item RABBIT = register("rabbit", food(3, 0.3F));
    public static final Item RABBIT_STEW = register("rabbit_stew", food(10, 0.6F));
    public static final Item POTION = register("potion", PotionItem::new,
            new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)
                    .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK));
    public static final Item STONE_SWORD = register("stone_sword", new Item.Properties().sword(ToolMaterial.STONE));
    public static final Item REDSTONE = register("redstone", new Item.Properties());
    public static final Item REDSTONE_BLOCK = register("redstone_block", new Item.Properties());
    public static final Item REDSTONE_TORCH = register("redstone_torch", new Item.Properties());
    public static final Item RED_MUSHROOM = register("red_mushroom", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", food(4, 0.1F));
    public static final Item SALMON = register("salmon", food(2, 0.1F));
    public static final Item SCULK_CATALYST = register("sculk_catalyst", new Item.Properties());
    public static final Item SHEARS = register("shears", new Item.Properties().durability(238));
    public static final Item SHIELD = register("shield", new Item.Properties().durability(336));
    public static final Item SMITHING_TABLE = register("smithing_table", new Item.Properties());
    public static final Item SOUL_LANTERN = register("soul_lantern", new Item.Properties());
    public static final Item SOUL_TORCH = register("soul_torch", new Item.Properties());
    public static final Item SPRUCE_BUTTON = register("spruce_button", new Item.Properties());
    public static final Item SPRUCE_DOOR = register("spruce_door", new Item.Properties());
    public static final Item SPRUCE_FENCE = register("spruce_fence", new Item.Properties());
    public static final Item SPRUCE_FENCE_GATE = register("spruce_fence_gate", new Item.Properties());
    public static final Item SPRUCE_PLANKS = register("spruce_planks", new Item.Properties());
    public static final Item SPRUCE_PRESSURE_PLATE = register("spruce_pressure_plate", new Item.Properties());
    public static final Item SPRUCE_SLAB = register("spruce_slab", new Item.Properties());
    public static final Item SPRUCE_STAIRS = register("spruce_stairs", new Item.Properties());
    public static final Item SPRUCE_TRAPDOOR = register("spruce_trapdoor", new Item.Properties());
    public static final Item SPIDER_EYE = register("spider_eye", food(2, 0.8F));
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item SUGAR = register("sugar", new Item.Properties());
    public static final Item SUGAR_CANE = register("sugar_cane", new Item.Properties());
    public static final Item SUSPICIOUS_STEW = register("suspicious_stew", new Item.Properties()
            .food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.6F).alwaysEdible().build()));
    public static final Item SWEET_BERRIES = register("sweet_berries", food(2, 0.1F));
    public static final Item TORCH = register("torch", new Item.Properties());
    /**
     * Minecraft's trident has 250 durability. This entry sets only a stack size of one, so no
     * durability is given.
     */
    public static final Item TRIDENT = register("trident", new Item.Properties().stacksTo(1));
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final Item WARPED_BUTTON = register("warped_button", new Item.Properties());
    public static final Item WARPED_DOOR = register("warped_door", new Item.Properties());
    public static final Item WARPED_FENCE = register("warped_fence", new Item.Properties());
    public static final Item WARPED_FENCE_GATE = register("warped_fence_gate", new Item.Properties());
    public static final Item WARPED_PLANKS = register("warped_planks", new Item.Properties());
    public static final Item WARPED_PRESSURE_PLATE = register("warped_pressure_plate", new Item.Properties());
    public static final Item WARPED_SLAB = register("warped_slab", new Item.Properties());
    public static final Item WARPED_STAIRS = register("warped_stairs", new Item.Properties());
    public static final Item WARPED_TRAPDOOR = register("warped_trapdoor", new Item.Properties());
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1));
    public static final Item WET_SPONGE = register("wet_sponge", new Item.Properties());
    public static final Item WHEAT = register("wheat", new Item.Properties());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", properties -> new BlockItem(Blocks.WHEAT, properties), new Item.Properties());

    public static final Item STONE = register(Blocks.STONE);
    public static final Item SAND = register(Blocks.SAND);
    public static final Item DEEPSLATE = register(Blocks.DEEPSLATE);
    public static final Item DIRT = register(Blocks.DIRT);
    public static final Item GRASS_BLOCK = register(Blocks.GRASS_BLOCK);
    public static final Item NETHERRACK = register(Blocks.NETHERRACK);
    public static final Item END_STONE = register(Blocks.END_STONE);
    public static final Item OAK_LOG = register(Blocks.OAK_LOG);
    public static final Item OAK_LEAVES = register(Blocks.OAK_LEAVES);
    public static final Item WITHER_ROSE = register(Blocks.WITHER_ROSE);

    private Items() {
    }

    /**
     * The helper passes only nutrition and saturation, with no status effects. Minecraft's raw
     * chicken, rotten flesh, spider eye and pufferfish carry effects when eaten; built here, they
     * have none.
     */
    private static Item.Properties food(int nutrition, float saturationModifier) {
        return new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build());
    }

    /** The block's item, under the block's id. */
    private static Item register(Block block) {
        return register(block.getId().identifier().getPath(), properties -> new BlockItem(block, properties), new Item.Properties());
    }

    private static Item register(String path, Item.Properties properties) {
        return register(path, Item::new, properties);
    }

    private static Item register(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
