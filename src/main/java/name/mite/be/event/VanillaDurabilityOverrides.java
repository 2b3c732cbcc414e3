/*
 * Rewrites the MAX_DAMAGE component of vanilla copper, leather, iron, diamond and netherite gear,
 * and of the mod's battleaxes, in one default-component handler. Most groups are scaled by a
 * factor through applyMultiplier. Iron tools and four axes get fixed values through setDurability.
 * The fixed axe calls come after the group calls that also touch those axes, and setDurability
 * ignores the current value. So each later call overwrites what the earlier one produced for that
 * item.
 */
package name.mite.be.event;

import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Scales or sets the default durability of vanilla tools and armor and of the mod's battleaxes.
 */
public final class VanillaDurabilityOverrides {

    /**
     * Shared by copper tools, copper armor and leather armor.
     */
    private static final double COPPER_MULTIPLIER = 0.4;
    /**
     * A fixed value, not a factor. Every iron tool gets 100, and then the iron axe alone is set
     * again to 50.
     */
    private static final int IRON_TOOL_DURABILITY = 100;
    private static final double DIAMOND_TOOL_MULTIPLIER = 0.6;
    private static final double IRON_ARMOR_MULTIPLIER = 0.5;
    private static final double NETHERITE_ARMOR_MULTIPLIER = 2.0;
    private static final double BATTLEAXE_MULTIPLIER = 0.5;

    /**
     * Applied after the multiplier passes, these replace whatever scaling produced. The copper
     * battleaxe is first halved and then set to 64.
     */
    private static final int COPPER_AXE_DURABILITY = 32;
    private static final int COPPER_BATTLEAXE_DURABILITY = 64;
    private static final int IRON_AXE_DURABILITY = 50;
    private static final int IRON_BATTLEAXE_DURABILITY = 100;

    private static final Item[] COPPER_TOOLS = {
            Items.COPPER_PICKAXE, Items.COPPER_AXE, Items.COPPER_SHOVEL, Items.COPPER_HOE, Items.COPPER_SWORD
    };

    private static final Item[] COPPER_ARMOR = {
            Items.COPPER_HELMET, Items.COPPER_CHESTPLATE, Items.COPPER_LEGGINGS, Items.COPPER_BOOTS
    };

    private static final Item[] LEATHER_ARMOR = {
            Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS
    };

    private static final Item[] IRON_TOOLS = {
            Items.IRON_PICKAXE, Items.IRON_AXE, Items.IRON_SHOVEL, Items.IRON_HOE, Items.IRON_SWORD
    };

    private static final Item[] DIAMOND_TOOLS = {
            Items.DIAMOND_PICKAXE, Items.DIAMOND_AXE, Items.DIAMOND_SHOVEL, Items.DIAMOND_HOE, Items.DIAMOND_SWORD
    };

    private static final Item[] IRON_ARMOR = {
            Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS
    };

    private static final Item[] NETHERITE_ARMOR = {
            Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS
    };

    private VanillaDurabilityOverrides() {
    }

    public static void initialize() {
        DefaultItemComponentEvents.MODIFY.register(context -> {
            applyMultiplier(context, COPPER_TOOLS, COPPER_MULTIPLIER);
            applyMultiplier(context, COPPER_ARMOR, COPPER_MULTIPLIER);
            applyMultiplier(context, LEATHER_ARMOR, COPPER_MULTIPLIER);
            setDurability(context, IRON_TOOLS, IRON_TOOL_DURABILITY);
            applyMultiplier(context, DIAMOND_TOOLS, DIAMOND_TOOL_MULTIPLIER);
            applyMultiplier(context, IRON_ARMOR, IRON_ARMOR_MULTIPLIER);
            applyMultiplier(context, NETHERITE_ARMOR, NETHERITE_ARMOR_MULTIPLIER);
            // All five battleaxes are halved here; the copper and iron ones are then overwritten
            // below.
            applyMultiplier(context, new Item[]{
                    ModItems.COPPER_BATTLEAXE, ModItems.IRON_BATTLEAXE, ModItems.HARDSTONE_BATTLEAXE,
                    ModItems.DIAMOND_BATTLEAXE, ModItems.NETHERITE_BATTLEAXE
            }, BATTLEAXE_MULTIPLIER);
            // Order matters: moving these above the multiplier calls would let the multipliers
            // scale the fixed values instead.
            setDurability(context, new Item[]{Items.COPPER_AXE}, COPPER_AXE_DURABILITY);
            setDurability(context, new Item[]{ModItems.COPPER_BATTLEAXE}, COPPER_BATTLEAXE_DURABILITY);
            setDurability(context, new Item[]{Items.IRON_AXE}, IRON_AXE_DURABILITY);
            setDurability(context, new Item[]{ModItems.IRON_BATTLEAXE}, IRON_BATTLEAXE_DURABILITY);
        });
    }

    private static void setDurability(DefaultItemComponentEvents.ModifyContext context,
                                      Item[] items, int durability) {
        for (Item item : items) {
            context.modify(item, builder -> {
                // Items without a MAX_DAMAGE component are left alone, so listing an item that has
                // none does not make it damageable.
                Integer current = builder.get(DataComponents.MAX_DAMAGE);
                if (current == null) {
                    return;
                }
                builder.set(DataComponents.MAX_DAMAGE, durability);
            });
        }
    }

    private static void applyMultiplier(DefaultItemComponentEvents.ModifyContext context,
                                        Item[] items, double multiplier) {
        for (Item item : items) {
            context.modify(item, builder -> {
                Integer original = builder.get(DataComponents.MAX_DAMAGE);
                if (original == null) {
                    return;
                }
                // Rounds to the nearest whole number and never goes below 1. An original of 250 at
                // 0.6 gives 150. An original of 1 at 0.4 rounds 0.4 to 0 and is lifted to 1.
                int scaled = Math.max(1, (int) Math.round(original * multiplier));
                builder.set(DataComponents.MAX_DAMAGE, scaled);
            });
        }
    }
}
