package name.mite.be.mooninfuser;

import java.util.Set;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModDataComponents;
import name.mite.be.quality.QualityCategory;
import name.mite.be.quality.QualityItems;
import name.mite.be.quality.QualityTier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Moon Infusion: each boost raises a bonus on eligible gear, and the gear's
 * category decides what that bonus is. The bonus is stored on the item
 * itself (an attribute modifier or a changed max durability).
 */
public final class MoonInfusion {
    /**
     * applyBoost clamps to this count and canApply refuses stacks that have reached it.
     */
    public static final int MAX_BOOST = 20;

    // Scales sword attack damage bonus per boost count.
    private static final double SWORD_ATTACK_DAMAGE_PER_BOOST = 0.01;
    // Heavy weapons gain max durability per boost count.
    private static final double HEAVY_WEAPON_DURABILITY_PER_BOOST = 0.03;
    // Tools get a flat mining efficiency bonus per boost count.
    private static final double TOOL_MINING_EFFICIENCY_PER_BOOST = 0.5;
    // Armor gets damage reduction: 0.25% per boost, added up across every
    // equipped piece and capped at total immunity (see MoonArmorProtection).
    public static final double ARMOR_DAMAGE_REDUCTION_PER_BOOST = 0.0025;

    /**
     * These ids are fixed, so applyAttribute can find and replace an earlier moon modifier instead
     * of stacking a second one.
     */
    private static final Identifier ATTACK_MODIFIER_ID = MiteBe2.id("moon_attack_damage");
    private static final Identifier MINING_MODIFIER_ID = MiteBe2.id("moon_mining_efficiency");

    private static final Set<Identifier> OUR_MODIFIER_IDS = Set.of(ATTACK_MODIFIER_ID, MINING_MODIFIER_ID);

    private MoonInfusion() {}

    /**
     * Gear of diamond rank or above, except elytra.
     */
    public static boolean isEligible(ItemStack stack) {
        QualityItems.Entry gear = QualityItems.gearEntry(stack.getItem());
        if (gear == null || gear.category() == QualityCategory.ELYTRA) {
            return false;
        }
        // This compares against DIAMOND's enum position, so reordering QualityTier changes which
        // gear qualifies.
        return gear.materialRank() >= QualityTier.DIAMOND.ordinal();
    }

    public static int boostCount(ItemStack stack) {
        // A stack without the component counts as zero boosts.
        return stack.getOrDefault(ModDataComponents.MOON_BOOST, 0);
    }

    public static boolean canApply(ItemStack stack) {
        return isEligible(stack) && boostCount(stack) < MAX_BOOST;
    }

    /**
     * Returns a human-readable description of this gear's current boost
     * bonus, or null for unknown gear or a category without a bonus.
     */
    public static String describeBonus(ItemStack stack) {
        QualityItems.Entry gear = QualityItems.gearEntry(stack.getItem());
        if (gear == null) {
            return null;
        }
        int boost = boostCount(stack);
        return switch (gear.category()) {
            // Example: a sword at boost 5 gives 5 × 0.01 × 100 = 5, shown as "+5% Attack Damage".
            // A tool at boost 3 gives 1.5, shown as "+1.50 Mining Efficiency".
            case SWORD -> "+" + format(boost * SWORD_ATTACK_DAMAGE_PER_BOOST * 100.0) + "% Attack Damage";
            case TOOL -> "+" + format(boost * TOOL_MINING_EFFICIENCY_PER_BOOST) + " Mining Efficiency";
            case HEAVY_WEAPON -> "+" + format(boost * HEAVY_WEAPON_DURABILITY_PER_BOOST * 100.0) + "% Durability";
            case ARMOR -> "-" + format(boost * ARMOR_DAMAGE_REDUCTION_PER_BOOST * 100.0) + "% Damage Taken";
            default -> null;
        };
    }

    /** Formats a bonus number without decimals on whole values. */
    private static String format(double value) {
        // %.2f uses the default locale, so the decimal separator can differ between systems.
        return value == Math.rint(value) ? Long.toString((long) value) : String.format("%.2f", value);
    }

    /**
     * Adds one boost (up to {@link #MAX_BOOST}), applies the matching bonus
     * to the item and returns the same stack.
     */
    public static ItemStack applyBoost(ItemStack stack) {
        QualityItems.Entry gear = QualityItems.gearEntry(stack.getItem());
        if (gear == null) {
            return stack;
        }
        int oldBoost = boostCount(stack);
        // The clamp means boosting at the cap rewrites the same bonus instead of growing it. The
        // count is stored even for categories without an item bonus.
        int newBoost = Math.min(oldBoost + 1, MAX_BOOST);
        stack.set(ModDataComponents.MOON_BOOST, newBoost);

        switch (gear.category()) {
            // ADD_MULTIPLIED_TOTAL scales the final attack damage, so 20 boosts give ×1.2.
            case SWORD -> applyAttribute(stack, Attributes.ATTACK_DAMAGE, ATTACK_MODIFIER_ID,
                    newBoost * SWORD_ATTACK_DAMAGE_PER_BOOST, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            case TOOL -> applyAttribute(stack, Attributes.MINING_EFFICIENCY, MINING_MODIFIER_ID,
                    newBoost * TOOL_MINING_EFFICIENCY_PER_BOOST, AttributeModifier.Operation.ADD_VALUE);
            case HEAVY_WEAPON -> applyDurability(stack, oldBoost, newBoost);
            // Armor only keeps the stored count, which MoonArmorProtection reads at damage time.
            default -> { return stack; }
        }
        return stack;
    }

    /** Whether the id is one of the modifier ids this class adds. */
    public static boolean isMoonModifier(Identifier id) {
        return OUR_MODIFIER_IDS.contains(id);
    }

    /**
     * Re-applies the bonus for the stored boost count. Durability is derived
     * from the pre-moon base, which the callers first set back as the max, so
     * repeated calls don't compound the bonus. Nothing happens for unknown
     * gear or a stack without boosts.
     */
    public static void reapply(ItemStack stack) {
        QualityItems.Entry gear = QualityItems.gearEntry(stack.getItem());
        int boost = boostCount(stack);
        if (gear == null || boost <= 0) {
            return;
        }
        switch (gear.category()) {
            case SWORD -> applyAttribute(stack, Attributes.ATTACK_DAMAGE, ATTACK_MODIFIER_ID,
                    boost * SWORD_ATTACK_DAMAGE_PER_BOOST, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            case TOOL -> applyAttribute(stack, Attributes.MINING_EFFICIENCY, MINING_MODIFIER_ID,
                    boost * TOOL_MINING_EFFICIENCY_PER_BOOST, AttributeModifier.Operation.ADD_VALUE);
            case HEAVY_WEAPON -> applyDurability(stack, 0, boost);
            default -> {}
        }
    }

    /**
     * Inverts the old 3%-per-boost bonus out of the stack's current
     * MAX_DAMAGE (or takes the item's default max when none is set) to find
     * the pre-moon base, then sets the max for the new boost from there.
     */
    private static void applyDurability(ItemStack stack, int oldBoost, int newBoost) {
        double oldBonus = oldBoost * HEAVY_WEAPON_DURABILITY_PER_BOOST;
        double newBonus = newBoost * HEAVY_WEAPON_DURABILITY_PER_BOOST;
        Integer currentMax = stack.get(DataComponents.MAX_DAMAGE);
        // Example: base 1000 at old boost 10 has a max of 1300, and 1300 / 1.3 gives back 1000. At
        // new boost 11 the max becomes round(1000 × 1.33) = 1330. Rounding can shift the recovered
        // base by one.
        int preMoonMax = currentMax != null
                ? (int) Math.round(currentMax / (1.0 + oldBonus))
                : new ItemStack(stack.getItem(), 1).getMaxDamage();
        int boostedMax = (int) Math.round(preMoonMax * (1.0 + newBonus));
        stack.set(DataComponents.MAX_DAMAGE, boostedMax);
    }

    private static void applyAttribute(ItemStack stack, Holder<Attribute> attribute, Identifier modifierId, double amount, AttributeModifier.Operation operation) {
        // This rebuilds the whole component from the stack's current modifiers, or from an empty
        // set when it has none.
        ItemAttributeModifiers current = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        for (ItemAttributeModifiers.Entry entry : current.modifiers()) {
            // Drop any earlier moon modifier before adding the current one;
            // every other modifier is kept as it is.
            if (OUR_MODIFIER_IDS.contains(entry.modifier().id())) {
                continue;
            }
            builder.add(entry.attribute(), entry.modifier(), entry.slot());
        }
        // The moon modifier only applies while the item is in the main hand.
        builder.add(attribute, new AttributeModifier(modifierId, amount, operation), EquipmentSlotGroup.MAINHAND);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());
    }
}
