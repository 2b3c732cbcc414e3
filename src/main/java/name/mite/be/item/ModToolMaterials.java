/*
 * Defines the tool materials and item tags used by the mod's tools. Each ToolMaterial takes, in
 * constructor order, the block tag from which the tool gets no drops, maximum durability, mining
 * speed, attack damage bonus, enchantability and the item tag of repair items. Tags are only keys,
 * and which items belong to them comes from tag data files. Repair tags declared in this class sit
 * above the materials that use them, because a static field read by simple name before its
 * declaration is an illegal forward reference.
 */
package name.mite.be.item;

import name.mite.be.MiteBe2;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/**
 * The hardstone and mithril materials take their repair tags from ModArmorMaterials. First use of
 * those fields therefore also loads that class, and tools and armour of one metal are repaired
 * with the same items.
 */
public final class ModToolMaterials {

    /** Items valid for repairing flint tools. */
    public static final TagKey<Item> REPAIRS_FLINT_TOOLS = TagKey.create(
            BuiltInRegistries.ITEM.key(), MiteBe2.id("repairs_flint_tools"));

    /**
     * The base flint values are durability 20, speed 3, damage bonus 1 and enchantability 15.
     * FLINT_AXE and FLINT_HATCHET copy every value except durability, which drops to 10 and 3.
     */
    public static final ToolMaterial FLINT = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 20, 3f, 1f, 15, REPAIRS_FLINT_TOOLS);

    /** Flint axe. */
    public static final ToolMaterial FLINT_AXE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 10, 3f, 1f, 15, REPAIRS_FLINT_TOOLS);

    /** Flint hatchet: lower durability than the axe. */
    public static final ToolMaterial FLINT_HATCHET = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 3, 3f, 1f, 15, REPAIRS_FLINT_TOOLS);

    /** Tag: items that can repair obsidian tools. */
    public static final TagKey<Item> REPAIRS_OBSIDIAN_TOOLS = TagKey.create(
            BuiltInRegistries.ITEM.key(), MiteBe2.id("repairs_obsidian_tools"));

    /** Obsidian axe: higher durability than the hatchet. */
    public static final ToolMaterial OBSIDIAN_AXE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 24, 3f, 1f, 15, REPAIRS_OBSIDIAN_TOOLS);

    /** Obsidian hatchet: lower durability than the axe. */
    public static final ToolMaterial OBSIDIAN_HATCHET = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 8, 3f, 1f, 15, REPAIRS_OBSIDIAN_TOOLS);

    /** Obsidian knife. */
    public static final ToolMaterial OBSIDIAN_KNIFE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 60, 1f, 0f, 14, REPAIRS_OBSIDIAN_TOOLS);

    /** Copper tools. */
    public static final ToolMaterial COPPER = new ToolMaterial(
            BlockTags.INCORRECT_FOR_COPPER_TOOL, 250, 5f, 1f, 13, ItemTags.COPPER_TOOL_MATERIALS);

    /** Iron tools — between copper and hardstone. */
    public static final ToolMaterial IRON = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 300, 6f, 2f, 14, ItemTags.IRON_TOOL_MATERIALS);

    /** Diamond tools — worse than netherite, better than iron. */
    public static final ToolMaterial DIAMOND = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 3051, 8f, 3f, 10, ItemTags.DIAMOND_TOOL_MATERIALS);

    /** Hardstone material, repaired with the hardstone armour tag. */
    public static final ToolMaterial HARDSTONE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 900, 7f, 2.5f, 12, ModArmorMaterials.REPAIRS_HARDSTONE_ARMOR);

    /** Hardstone tools: lower durability than HARDSTONE. */
    public static final ToolMaterial HARDSTONE_TOOL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 300, 7f, 2.5f, 12, ModArmorMaterials.REPAIRS_HARDSTONE_ARMOR);

    /** Netherite tools. */
    public static final ToolMaterial NETHERITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4531, 9f, 4f, 15, ItemTags.NETHERITE_TOOL_MATERIALS);

    /** Mithril tools. */
    public static final ToolMaterial MITHRIL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9f, 4f, 15, ModArmorMaterials.REPAIRS_MITHRIL_ARMOR);

    /** Flint knife. */
    public static final ToolMaterial FLINT_KNIFE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 40, 1f, 0f, 14, REPAIRS_FLINT_TOOLS);

    /** Iron knife. */
    public static final ToolMaterial IRON_KNIFE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 160, 1f, 0f, 14, ItemTags.IRON_TOOL_MATERIALS);

    /** Diamond knife. */
    public static final ToolMaterial DIAMOND_KNIFE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL, 400, 1f, 0f, 14, ItemTags.DIAMOND_TOOL_MATERIALS);

    /** Knife tag. */
    public static final TagKey<Item> KNIVES = TagKey.create(
            BuiltInRegistries.ITEM.key(), MiteBe2.id("knives"));

    /** Warhammer tag. */
    public static final TagKey<Item> WARHAMMERS = TagKey.create(
            BuiltInRegistries.ITEM.key(), MiteBe2.id("warhammers"));

    /**
     * Wooden tier drop limit, durability 12, speed 2, no damage bonus and enchantability 15. The
     * int literals 2 and 0 widen to float for the speed and bonus parameters.
     */
    public static final ToolMaterial WOODEN_SHOVEL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 12, 2, 0, 15, ItemTags.WOODEN_TOOL_MATERIALS);
    /**
     * Holds the same values as WOODEN_SHOVEL but is a separate constant, so the club's numbers can
     * change without affecting the shovel.
     */
    public static final ToolMaterial WOODEN_CLUB = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 12, 2, 0, 15, ItemTags.WOODEN_TOOL_MATERIALS);

    /** Items that can repair bone clubs. */
    public static final TagKey<Item> REPAIRS_BONE_CLUB = TagKey.create(
            BuiltInRegistries.ITEM.key(), MiteBe2.id("repairs_bone_club"));

    /** Bone club. */
    public static final ToolMaterial BONE_CLUB = new ToolMaterial(
            BlockTags.INCORRECT_FOR_WOODEN_TOOL, 16, 2f, 0f, 15, REPAIRS_BONE_CLUB);

    /**
     * Constants only, so instantiation is blocked.
     */
    private ModToolMaterials() {}
}
