package name.mite.be.talisman;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;

/**
 * The talismans and artifacts: an item for every {@link TalismanType} that is no vanilla item, the talisman bag,
 * and the checks for a talisman the player carries. A talisman works from anywhere in the inventory, from a
 * talisman bag in it, or from the bag in the equipped talisman bag slot.
 */
public final class Talismans {
    /**
     * Holds only the types that have their own item. Vanilla-backed types are never put here, so
     * item() reaches them through the type instead.
     */
    private static final Map<TalismanType, Item> ITEMS = new EnumMap<>(TalismanType.class);

    static {
        // Runs at class loading, before TALISMAN_BAG. Static initializers run in textual order, so
        // every talisman item is registered before the bag.
        for (TalismanType type : TalismanType.values()) {
            if (!type.isVanilla()) {
                Item.Properties properties = new Item.Properties();
                if (type.glint()) {
                    // The glint shows without the item carrying any enchantment.
                    properties.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
                }
                ITEMS.put(type, register(type.id(), properties, p -> new TalismanItem(type, p)));
            }
        }
    }

    public static final Item TALISMAN_BAG = register("talisman_bag",
            new Item.Properties().stacksTo(1).component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY),
            TalismanBagItem::new);

    /**
     * Each factor multiplies the damage: 0.9 takes off 10%, 0.8 takes off 20%, 0.99 takes off 1%.
     */
    private static final float TEN_PERCENT_LESS = 0.9F;
    private static final float WITHER_SKELETON_REDUCTION = 0.8F;
    private static final float DRAGON_EGG_REDUCTION = 0.99F;
    private static final float GOLDEN_BONUS_HEALING = 2.0F;
    private static final float ENCHANTED_GOLDEN_BONUS_HEALING = 4.0F;

    private Talismans() {
    }

    /** Loads the class, which registers the talisman items and the bag. Call once from the common initializer. */
    public static void initialize() {
    }

    private static Item register(String path, Item.Properties properties, java.util.function.Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, MiteBe2.id(path));
        // The key is set on the properties before the factory runs, so the item is built already
        // carrying its id.
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /** The item of a talisman: the vanilla item it stands for, or its own. Null for a vanilla-backed item not present. */
    public static Item item(TalismanType type) {
        return type.isVanilla() ? type.vanillaItem() : ITEMS.get(type);
    }

    public static boolean isTalisman(ItemStack stack) {
        if (stack.getItem() instanceof TalismanItem) {
            return true;
        }
        for (TalismanType type : TalismanType.values()) {
            // A vanilla-backed type may have no item present. Such a type is skipped rather than
            // compared with null.
            if (type.isVanilla() && type.vanillaItem() != null && stack.is(type.vanillaItem())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the player carries this talisman: in the inventory, in a talisman bag there or in the equipped bag. */
    public static boolean has(Player player, TalismanType type) {
        Item item = item(type);
        if (item == null) {
            return false;
        }
        Inventory inventory = player.getInventory();
        // Looks at every slot the inventory's container reports.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (holds(inventory.getItem(slot), item)) {
                return true;
            }
        }
        // The equipped bag slot is looked at only after the whole inventory.
        return holds(EquippedTalismanBagContainer.get(player), item);
    }

    private static boolean holds(ItemStack stack, Item item) {
        if (stack.is(item)) {
            return true;
        }
        // Only a talisman bag's contents count, and only one level deep. A talisman in a plain
        // bundle, or in a bag inside a bag, is not found.
        BundleContents bag = stack.getItem() instanceof TalismanBagItem ? stack.get(DataComponents.BUNDLE_CONTENTS) : null;
        if (bag != null) {
            for (ItemStack inside : bag.items()) {
                if (inside.is(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The damage left after the talismans the player carries took their share. */
    public static float reduceDamage(ServerPlayer player, DamageSource source, float amount) {
        Entity attacker = source.getEntity();
        float damage = amount;
        if (attacker instanceof Zombie) {
            // Two talismans against the same threat multiply: carrying both gives 0.9 × 0.9 =
            // 0.81, which is 19% off, not 20%.
            damage *= factor(player, TalismanType.ZOMBIE, TEN_PERCENT_LESS) * factor(player, TalismanType.ROTTEN, TEN_PERCENT_LESS);
        }
        // Decided by the damage type, not the attacker, so every projectile counts whoever shot
        // it.
        if (source.is(DamageTypeTags.IS_PROJECTILE)) {
            damage *= factor(player, TalismanType.SKELETON, TEN_PERCENT_LESS) * factor(player, TalismanType.BONE, TEN_PERCENT_LESS);
        }
        if (attacker instanceof Spider) {
            damage *= factor(player, TalismanType.SPIDER, TEN_PERCENT_LESS);
        }
        if (source.is(DamageTypeTags.IS_EXPLOSION)) {
            damage *= factor(player, TalismanType.CREEPER, TEN_PERCENT_LESS) * factor(player, TalismanType.EXPLOSIVE, TEN_PERCENT_LESS);
        }
        if (source.is(DamageTypes.ENDER_PEARL)) {
            // A factor of 0 cancels ender pearl damage entirely.
            damage *= factor(player, TalismanType.ENDER, 0.0F);
        }
        if (attacker instanceof WitherSkeleton) {
            damage *= factor(player, TalismanType.NETHER_STAR, WITHER_SKELETON_REDUCTION);
        }
        // The dragon egg applies to every hit, after the others. For example, a zombie hitting for
        // 10 against both zombie talismans and the egg gives 10 × 0.81 × 0.99 = 8.019.
        return damage * factor(player, TalismanType.DRAGON_EGG, DRAGON_EGG_REDUCTION);
    }

    private static float factor(Player player, TalismanType type, float factor) {
        // A talisman the player doesn't carry leaves the damage as it is.
        return has(player, type) ? factor : 1.0F;
    }

    /** The extra health a golden apple gives: one heart for the golden artifact, two for the enchanted one. */
    public static float goldenAppleBonusHealing(ServerPlayer player) {
        float bonus = 0.0F;
        // The bonuses add up: carrying both artifacts gives 2 + 4 = 6 health, three hearts.
        if (has(player, TalismanType.GOLDEN)) {
            bonus += GOLDEN_BONUS_HEALING;
        }
        if (has(player, TalismanType.ENCHANTED_GOLDEN)) {
            bonus += ENCHANTED_GOLDEN_BONUS_HEALING;
        }
        return bonus;
    }

    /** The talisman lines of a vanilla item that is a talisman (a nether star, a dragon egg...). */
    public static void appendVanillaTooltip(ItemStack stack, Consumer<Component> output) {
        for (TalismanType type : TalismanType.values()) {
            if (type.isVanilla() && type.vanillaItem() != null && stack.is(type.vanillaItem())) {
                TalismanItem.appendTalismanLines(type, output);
                // Stops at the first matching type, so an item backing two types shows only the
                // first type's lines.
                return;
            }
        }
    }
}
