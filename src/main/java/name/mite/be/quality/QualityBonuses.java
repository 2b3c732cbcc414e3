package name.mite.be.quality;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-tier bonus tables for quality gear, indexed by {@link QualityTier}
 * ordinal. {@link QualityTooltips} reads them to describe what a tier grants.
 */
public final class QualityBonuses {

    // ---------------------------------------------------------------------
    // Weapons and tools: only the heavy weapon (battleaxe/warhammer) and the
    // sword carry attack-damage scaling; tools and heavy weapons carry mining
    // efficiency.
    // ---------------------------------------------------------------------
    // Durability bonus (fraction of max damage) for swords, tools and armor.
    private static final double[] DURABILITY = {0.2, 0.4, 0.6, 0.4, 0.5, 0.6};
    /**
     * Indexed by QualityTier ordinal, copper to netherite, like every table here. Each table needs
     * one entry per tier, or the lookup throws for the missing tiers.
     */
    private static final double[] HEAVY_ATTACK = {0.5, 0.5, 1.0, 1.5, 1.5, 2.0};
    // Heavy weapon durability uses its own, softer table.
    private static final double[] HEAVY_WEAPON_DURABILITY =
            {0.10, 0.20, 0.30, 0.20, 0.25, 0.30};
    /**
     * Sword values rise by 0.5 per tier, from 0.5 at copper to 3.0 at netherite.
     */
    private static final double[] SWORD_ATTACK = {0.5, 1.0, 1.5, 2.0, 2.5, 3.0};
    /**
     * Heavy weapons read this table too, scaled by HEAVY_WEAPON_TOOL_MINING_FRACTION.
     */
    private static final double[] TOOL_MINING = {1.0, 1.5, 3.0, 4.5, 6.0, 7.5};
    // Heavy weapons get this fraction of the tool mining bonus.
    private static final double HEAVY_WEAPON_TOOL_MINING_FRACTION = 0.75;

    // ---------------------------------------------------------------------
    // Armor.
    // ---------------------------------------------------------------------
    // Mithril armor adds toughness on top of mithril's durability bonus.
    private static final double MITHRIL_ARMOR_TOUGHNESS_BONUS = 1.0;
    // Each netherite armor piece grants movement speed.
    private static final double NETHERITE_ARMOR_MOVEMENT_SPEED_PER_PIECE = 0.10;

    // ---------------------------------------------------------------------
    // Elytra: only the top two tiers grant armor, toughness and durability.
    // ---------------------------------------------------------------------
    private static final double[] ELYTRA_ARMOR = {0, 0, 0, 0, 1.0, 0};
    /**
     * Nonzero only at netherite, so mithril elytra get armor and netherite elytra get toughness.
     */
    private static final double[] ELYTRA_TOUGHNESS = {0, 0, 0, 0, 0, 1.0};
    /**
     * Elytra below mithril get 0, which describe() prints as "+0% Durability".
     */
    private static final double[] ELYTRA_DURABILITY = {0, 0, 0, 0, 0.25, 0.50};

    private QualityBonuses() {}

    public static double mithrilArmorToughnessBonus() { return MITHRIL_ARMOR_TOUGHNESS_BONUS; }
    public static double netheriteArmorMovementSpeedBonus() { return NETHERITE_ARMOR_MOVEMENT_SPEED_PER_PIECE; }
    public static double elytraArmorBonus(QualityTier tier) { return ELYTRA_ARMOR[tier.ordinal()]; }
    public static double elytraToughnessBonus(QualityTier tier) { return ELYTRA_TOUGHNESS[tier.ordinal()]; }
    public static double elytraDurability(QualityTier tier) { return ELYTRA_DURABILITY[tier.ordinal()]; }

    /** Heavy weapons override the durability step with a dedicated, softer table. */
    public static double heavyWeaponDurability(QualityTier tier) { return HEAVY_WEAPON_DURABILITY[tier.ordinal()]; }

    // ---------------------------------------------------------------------
    // Per-category lookups.
    // ---------------------------------------------------------------------

    /** Durability bonus for a tier on the normal (sword/tool/armor) ladder. */
    public static double durability(QualityTier tier) {
        // Also the fallback for every category that has no durability table of its own, not just
        // swords, tools and armor.
        return DURABILITY[tier.ordinal()];
    }

    /**
     * Attack-damage bonus for the given category, or {@code 0} for categories that
     * carry no attack-damage scaling (tools, armor, elytra).
     */
    public static double attackDamage(QualityTier tier, QualityCategory category) {
        return switch (category) {
            case HEAVY_WEAPON -> HEAVY_ATTACK[tier.ordinal()];
            case SWORD -> SWORD_ATTACK[tier.ordinal()];
            // Tools, armor, elytra and any category added later land here and get no attack line
            // in describe().
            default -> 0;
        };
    }

    /**
     * Mining-efficiency bonus for the given category, or {@code 0} for categories
     * with no mining component. Reuses {@link #TOOL_MINING} — the heavy weapon gets
     * a flat fraction of the full mining value.
     */
    public static double miningEfficiency(QualityTier tier, QualityCategory category) {
        return switch (category) {
            // For example, diamond gives 4.5 × 0.75 = 3.375, and netherite gives 7.5 × 0.75 =
            // 5.625.
            case HEAVY_WEAPON -> TOOL_MINING[tier.ordinal()] * HEAVY_WEAPON_TOOL_MINING_FRACTION;
            case TOOL -> TOOL_MINING[tier.ordinal()];
            default -> 0;
        };
    }

    /**
     * Describe a tier's bonuses for a category's tooltip — only the effects that
     * category actually has, always ending with its durability bonus.
     */
    public static String describe(QualityTier tier, QualityCategory category) {
        List<String> parts = new ArrayList<>();
        double attack = attackDamage(tier, category);
        // Zero bonuses are left out, so a category only lists the effects it has.
        if (attack > 0) {
            parts.add("+" + format(attack) + " Attack Damage");
        }
        double mining = miningEfficiency(tier, category);
        if (mining > 0) {
            parts.add("+" + format(mining) + " Mining Efficiency");
        }
        // Durability is always appended, even when zero, so every description ends with it.
        double durabilityBonus = switch (category) {
            case HEAVY_WEAPON -> heavyWeaponDurability(tier);
            case ELYTRA -> elytraDurability(tier);
            default -> durability(tier);
        };
        // Rounded to a whole percent: 0.25 gives "+25% Durability".
        parts.add("+" + Math.round(durabilityBonus * 100) + "% Durability");
        return String.join(", ", parts);
    }

    /** Format a bonus for a tooltip: a whole-number amount drops the ".0". */
    private static String format(double value) {
        // Whole values such as 1.0 print as "1". Others use Double.toString, so 3.375 prints as
        // "3.375".
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }
}
