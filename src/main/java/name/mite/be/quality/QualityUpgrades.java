/*
 * Upgrades gear stacks to a quality tier using a template, a base and an addition stack, storing
 * the tier's ordinal in the QUALITY component and rebuilding max damage and attribute modifiers
 * from it. canApply gates the upgrade, and apply produces a modified copy. reapplyAfterItemChange
 * resets the modifiers and max damage to the item's defaults, then layers quality, moon and
 * mercury bonuses back on in that order. correctStoredBonuses triggers that reset only when the
 * stack's non-bonus modifiers have drifted from the item defaults. Every modifier this class adds
 * uses a fixed id, so a rebuild can strip the previous ones instead of stacking them.
 */
package name.mite.be.quality;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModDataComponents;
import name.mite.be.mooninfuser.MoonInfusion;
import name.mite.be.recipe.MercurySwordCoatingRecipe;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.Equippable;

public final class QualityUpgrades {
    /**
     * Fixed ids let rebuildModifiers recognise and drop the quality modifiers from an earlier
     * application before adding fresh ones.
     */
    private static final Identifier ATTACK_MODIFIER_ID =
            MiteBe2.id("quality_attack_damage");
    private static final Identifier MINING_MODIFIER_ID =
            MiteBe2.id("quality_mining_efficiency");
    private static final Identifier ARMOR_TOUGHNESS_MODIFIER_ID =
            MiteBe2.id("quality_armor_toughness_bonus");
    private static final Identifier ELYTRA_ARMOR_MODIFIER_ID =
            MiteBe2.id("quality_elytra_armor_bonus");
    /**
     * One id per armor slot, so pieces worn together each keep their own speed modifier rather
     * than sharing one id on the same attribute.
     */
    private static final Map<EquipmentSlot, Identifier> NETHERITE_ARMOR_SPEED_MODIFIER_IDS =
            buildSpeedModifierIds();
    /**
     * Every id this class owns. It is used both to strip old bonuses before a rebuild and to
     * exclude them when comparing against item defaults.
     */
    private static final Set<Identifier> OUR_MODIFIER_IDS =
            Set.of(
                    ATTACK_MODIFIER_ID,
                    MINING_MODIFIER_ID,
                    ARMOR_TOUGHNESS_MODIFIER_ID,
                    ELYTRA_ARMOR_MODIFIER_ID,
                    NETHERITE_ARMOR_SPEED_MODIFIER_IDS.get(EquipmentSlot.HEAD),
                    NETHERITE_ARMOR_SPEED_MODIFIER_IDS.get(EquipmentSlot.CHEST),
                    NETHERITE_ARMOR_SPEED_MODIFIER_IDS.get(EquipmentSlot.LEGS),
                    NETHERITE_ARMOR_SPEED_MODIFIER_IDS.get(EquipmentSlot.FEET));

    /**
     * Only HEAD, CHEST, LEGS and FEET are filled, so a lookup for any other slot yields null.
     */
    private static Map<EquipmentSlot, Identifier> buildSpeedModifierIds() {
        Map<EquipmentSlot, Identifier> ids = new EnumMap<>(EquipmentSlot.class);
        ids.put(EquipmentSlot.HEAD, MiteBe2.id("quality_netherite_movement_speed_head"));
        ids.put(EquipmentSlot.CHEST, MiteBe2.id("quality_netherite_movement_speed_chest"));
        ids.put(EquipmentSlot.LEGS, MiteBe2.id("quality_netherite_movement_speed_legs"));
        ids.put(EquipmentSlot.FEET, MiteBe2.id("quality_netherite_movement_speed_feet"));
        return ids;
    }

    private QualityUpgrades() {
    }

    /**
     * A template counts only if its item maps to a tier and the stack also carries QUALITY;
     * otherwise this returns null.
     */
    public static QualityTier activatedTier(ItemStack template) {
        QualityTier tier = QualityItems.tierOfTemplate(template.getItem());
        return tier != null && template.has(ModDataComponents.QUALITY) ? tier : null;
    }

    /**
     * The checks run in order: activated template, known gear, tier ordinal at least the gear's
     * material rank, matching material, and a strictly higher tier than the current one. For
     * example, existing quality 1 with tier ordinal 2 passes, while existing 2 with tier 2 fails.
     */
    public static boolean canApply(ItemStack template, ItemStack base, ItemStack addition) {
        QualityTier tier = activatedTier(template);
        if (tier == null) {
            return false;
        }
        QualityItems.Entry gear = QualityItems.gearEntry(base.getItem());
        if (gear == null) {
            return false;
        }
        if (tier.ordinal() < gear.materialRank()) {
            return false;
        }
        if (!addition.is(QualityItems.materialOf(tier))) {
            return false;
        }
        Integer existing = base.get(ModDataComponents.QUALITY);
        return existing == null || existing < tier.ordinal();
    }

    /**
     * True only for mithril-tier quality on armor whose own material rank is mithril.
     */
    public static boolean hasMithrilArmorBonus(QualityTier tier, QualityItems.Entry gear) {
        return tier == QualityTier.MITHRIL
                && gear.category() == QualityCategory.ARMOR
                && gear.materialRank() == QualityTier.MITHRIL.ordinal();
    }

    /**
     * Same shape as the mithril check, but for netherite armor and the speed bonus.
     */
    public static boolean hasNetheriteArmorSpeedBonus(QualityTier tier, QualityItems.Entry gear) {
        return tier == QualityTier.NETHERITE
                && gear.category() == QualityCategory.ARMOR
                && gear.materialRank() == QualityTier.NETHERITE.ordinal();
    }

    /**
     * The canApply conditions are not re-checked here, only tier and gear presence; a missing one
     * yields EMPTY. Working on a copy leaves the input base stack unchanged.
     */
    public static ItemStack apply(ItemStack template, ItemStack base) {
        QualityTier tier = activatedTier(template);
        QualityItems.Entry gear = QualityItems.gearEntry(base.getItem());
        if (tier == null || gear == null) {
            return ItemStack.EMPTY;
        }
        ItemStack result = base.copy();
        result.set(ModDataComponents.QUALITY, tier.ordinal());
        applyBonuses(result, tier, gear);
        MoonInfusion.reapply(result);
        return result;
    }

    /**
     * Stacks that are not gear or carry none of the three bonus components are left untouched.
     */
    public static void reapplyAfterItemChange(ItemStack stack) {
        QualityItems.Entry gear = QualityItems.gearEntry(stack.getItem());
        if (gear == null || !(stack.has(ModDataComponents.QUALITY)
                || stack.has(ModDataComponents.MOON_BOOST)
                || stack.has(ModDataComponents.MERCURY_COATING))) {
            return;
        }
        // The damage is saved before max damage is reset, so it can be clamped against the rebuilt
        // maximum at the end.
        int damage = stack.getDamageValue();
        // Restoring the item's default modifiers and max damage gives every later bonus a clean
        // base, so repeated calls do not compound.
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, stack.getItem().components()
                .get(DataComponents.ATTRIBUTE_MODIFIERS));
        stack.set(DataComponents.MAX_DAMAGE, stack.getItem().components()
                .get(DataComponents.MAX_DAMAGE));
        Integer quality = stack.get(ModDataComponents.QUALITY);
        // The stored ordinal is range-checked, so a value outside the tier list skips the quality
        // bonuses instead of throwing.
        if (quality != null && quality >= 0 && quality < QualityTier.values().length) {
            applyBonuses(stack, QualityTier.values()[quality], gear);
        }
        MoonInfusion.reapply(stack);
        MercurySwordCoatingRecipe.reapply(stack);
        // If the rebuilt maximum shrank below the saved damage, the stack is kept one point short
        // of breaking. For example, damage 500 with a new max of 400 becomes 399.
        if (stack.getMaxDamage() > 0 && damage >= stack.getMaxDamage()) {
            stack.setDamageValue(stack.getMaxDamage() - 1);
        }
    }

    /**
     * Recomputes the stored bonuses when the stack's base attribute modifiers
     * no longer match the item's default modifiers.
     *
     * @return whether the stack was changed
     */
    public static boolean correctStoredBonuses(ItemStack stack) {
        // Empty stacks and stacks without any bonus component are reported as unchanged.
        if (stack.isEmpty()
                || !(stack.has(ModDataComponents.QUALITY)
                || stack.has(ModDataComponents.MOON_BOOST)
                || stack.has(ModDataComponents.MERCURY_COATING))) {
            return false;
        }
        // A missing component is treated as an empty modifier list for the comparison.
        ItemAttributeModifiers stored = stack.getOrDefault(
                DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        if (baseModifiersMatchItem(stack, stored)) {
            return false;
        }
        reapplyAfterItemChange(stack);
        return true;
    }

    /**
     * Removes quality, moon and mercury modifiers from the stored list and compares the remainder
     * to the item defaults. List equality is order-sensitive, so a reordered but otherwise
     * identical list also counts as a mismatch.
     */
    private static boolean baseModifiersMatchItem(ItemStack stack,
            ItemAttributeModifiers stored) {
        ItemAttributeModifiers defaults = stack.getItem().components()
                .getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS,
                        ItemAttributeModifiers.EMPTY);
        List<ItemAttributeModifiers.Entry> storedBase = stored.modifiers().stream()
                .filter(entry -> !OUR_MODIFIER_IDS.contains(entry.modifier().id()))
                .filter(entry -> !MoonInfusion.isMoonModifier(entry.modifier().id()))
                .filter(entry -> !entry.modifier().id().equals(MercurySwordCoatingRecipe.MODIFIER_ID))
                .toList();
        return storedBase.equals(defaults.modifiers());
    }

    private static void applyBonuses(ItemStack result, QualityTier tier, QualityItems.Entry gear) {
        // A fresh stack of the same item supplies the unmodified max damage, so the bonus is never
        // applied on top of an already boosted value.
        int baseMaxDamage = new ItemStack(result.getItem(), 1).getMaxDamage();
        if (baseMaxDamage > 0) {
            double durabilityBonus = switch (gear.category()) {
                case ELYTRA -> QualityBonuses.elytraDurability(tier);
                case HEAVY_WEAPON -> QualityBonuses.heavyWeaponDurability(tier);
                default -> QualityBonuses.durability(tier);
            };
            // For example, a base of 250 with a bonus of 0.2 gives round(250 × 1.2) = 300.
            int boosted = (int) Math.round(baseMaxDamage * (1.0 + durabilityBonus));
            result.set(DataComponents.MAX_DAMAGE, boosted);
        }
        double attack = QualityBonuses.attackDamage(tier, gear.category());
        double mining = QualityBonuses.miningEfficiency(tier, gear.category());
        double armorToughness = hasMithrilArmorBonus(tier, gear)
                ? QualityBonuses.mithrilArmorToughnessBonus()
                : 0.0;
        // Elytra replace the mithril toughness value with their own tier-based bonus.
        if (gear.category() == QualityCategory.ELYTRA) {
            armorToughness = QualityBonuses.elytraToughnessBonus(tier);
        }
        double elytraArmor = gear.category() == QualityCategory.ELYTRA
                ? QualityBonuses.elytraArmorBonus(tier)
                : 0.0;
        double movementSpeed = hasNetheriteArmorSpeedBonus(tier, gear)
                ? QualityBonuses.netheriteArmorMovementSpeedBonus()
                : 0.0;
        // When every bonus is zero, the attribute component is left as it is rather than rebuilt.
        if (attack > 0.0 || mining > 0.0 || armorToughness > 0.0 || elytraArmor > 0.0
                || movementSpeed > 0.0) {
            result.set(DataComponents.ATTRIBUTE_MODIFIERS,
                    rebuildModifiers(result, attack, mining, armorToughness, elytraArmor,
                            movementSpeed));
        }
    }

    /**
     * Every existing entry except this class's own is copied, including moon and mercury
     * modifiers, and the current bonuses are then appended.
     */
    private static ItemAttributeModifiers rebuildModifiers(ItemStack stack, double attack, double mining,
            double armorToughness, double elytraArmor, double movementSpeed) {
        ItemAttributeModifiers current = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.EMPTY);
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        for (ItemAttributeModifiers.Entry entry : current.modifiers()) {
            if (OUR_MODIFIER_IDS.contains(entry.modifier().id())) {
                continue;
            }
            builder.add(entry.attribute(), entry.modifier(), entry.slot());
        }
        // Attack and mining bonuses apply only while the item is held in the main hand.
        if (attack > 0.0) {
            builder.add(
                    Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(
                            ATTACK_MODIFIER_ID,
                            attack,
                            AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
        }
        if (mining > 0.0) {
            builder.add(
                    Attributes.MINING_EFFICIENCY,
                    new AttributeModifier(
                            MINING_MODIFIER_ID,
                            mining,
                            AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
        }
        if (armorToughness > 0.0) {
            builder.add(
                    Attributes.ARMOR_TOUGHNESS,
                    new AttributeModifier(
                            ARMOR_TOUGHNESS_MODIFIER_ID,
                            armorToughness,
                            AttributeModifier.Operation.ADD_VALUE),
                    armorSlotGroup(stack));
        }
        if (elytraArmor > 0.0) {
            builder.add(
                    Attributes.ARMOR,
                    new AttributeModifier(
                            ELYTRA_ARMOR_MODIFIER_ID,
                            elytraArmor,
                            AttributeModifier.Operation.ADD_VALUE),
                    armorSlotGroup(stack));
        }
        // ADD_MULTIPLIED_TOTAL scales the final speed multiplicatively; for example, a value of
        // 0.05 would multiply it by 1.05.
        if (movementSpeed > 0.0) {
            builder.add(
                    Attributes.MOVEMENT_SPEED,
                    new AttributeModifier(
                            speedModifierId(stack),
                            movementSpeed,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
                    armorSlotGroup(stack));
        }
        return builder.build();
    }

    /**
     * Without an EQUIPPABLE component, the HEAD id is used.
     */
    private static Identifier speedModifierId(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        EquipmentSlot slot = equippable != null ? equippable.slot() : EquipmentSlot.HEAD;
        return NETHERITE_ARMOR_SPEED_MODIFIER_IDS.get(slot);
    }

    /**
     * Without an EQUIPPABLE component, the modifier applies to the whole ARMOR slot group.
     */
    private static EquipmentSlotGroup armorSlotGroup(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null ? EquipmentSlotGroup.bySlot(equippable.slot()) : EquipmentSlotGroup.ARMOR;
    }
}
