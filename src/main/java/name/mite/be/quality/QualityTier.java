package name.mite.be.quality;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * The six quality tiers, each with a display name, a tooltip color and the XP
 * cost of activating its upgrade template.
 */
public enum QualityTier {
    /**
     * Declaration order fixes each ordinal. The ordinal indexes every QualityBonuses table and is
     * the value stored in the QUALITY component, so reordering or inserting tiers changes what
     * stored items and tables mean.
     */
    COPPER("Fine", ChatFormatting.DARK_GREEN, 20),
    IRON("Decent", ChatFormatting.GREEN, 100),
    GOLD("Good", ChatFormatting.YELLOW, 550),
    DIAMOND("Excellent", ChatFormatting.AQUA, 1700),
    MITHRIL("Flawless", ChatFormatting.RED, 3000),
    NETHERITE("Masterpiece", ChatFormatting.GOLD, 10000);

    private final String qualityName;
    private final ChatFormatting color;
    private final int xpCost;

    QualityTier(String qualityName, ChatFormatting color, int xpCost) {
        this.qualityName = qualityName;
        this.color = color;
        this.xpCost = xpCost;
    }

    /** XP points a player must spend to activate this tier's template. */
    public int xpCost() {
        return xpCost;
    }

    /** The tooltip line for an item of this tier, e.g. {@code "Quality: Fine"} (tinted). */
    public Component qualityLine() {
        return Component.literal("Quality: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal(qualityName).withStyle(color));
    }

    /** The tier with this ordinal, or null if out of range. */
    public static QualityTier byIndex(int index) {
        QualityTier[] values = values();
        // Stored values outside 0–5 give null instead of throwing, so callers can skip unknown
        // data.
        return index >= 0 && index < values.length ? values[index] : null;
    }
}
