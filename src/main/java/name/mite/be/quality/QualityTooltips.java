package name.mite.be.quality;

import java.util.function.Consumer;

import name.mite.be.item.ModDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Appends quality text to tooltips: upgrade templates show their activation
 * prompt and cost, or once activated their quality line and per-category
 * effects; quality gear shows its tier line.
 */
public final class QualityTooltips {
    private QualityTooltips() {
    }

    /**
     * Append quality lines for {@code stack} to {@code lines}. A template shows
     * its activation state; gear with a stored quality shows just its tier line.
     * Items with neither add nothing.
     */
    public static void append(ItemStack stack, Consumer<Component> lines) {
        Item item = stack.getItem();
        // Templates are checked first, so a template that carries QUALITY shows template text
        // rather than a gear line.
        QualityTier templateTier = QualityItems.tierOfTemplate(item);
        if (templateTier != null) {
            appendTemplate(stack, templateTier, lines);
            return;
        }
        // Gear stores its tier as an ordinal Integer.
        Integer stored = stack.get(ModDataComponents.QUALITY);
        if (stored == null) {
            return;
        }
        QualityTier tier = QualityTier.byIndex(stored);
        // An out-of-range stored ordinal adds no line.
        if (tier == null) {
            return;
        }
        lines.accept(tier.qualityLine());
    }

    /**
     * Template tooltip by state: an unactivated template shows how to activate it
     * (right-click) and what it costs; an activated one names its quality and the
     * effects it applies to each category.
     */
    private static void appendTemplate(ItemStack stack, QualityTier tier, Consumer<Component> lines) {
        // Only the presence of QUALITY marks activation. The tier shown comes from the template
        // item, not from the stored value.
        if (stack.has(ModDataComponents.QUALITY)) {
            lines.accept(tier.qualityLine());
            for (QualityCategory category : QualityCategory.values()) {
                // Elytra lines appear only from mithril up.
                if (category == QualityCategory.ELYTRA && tier.ordinal() < QualityTier.MITHRIL.ordinal()) {
                    continue;
                }
                MutableComponent line = gray(category.label() + ": "
                        + QualityBonuses.describe(tier, category));
                if (tier == QualityTier.MITHRIL && category == QualityCategory.ARMOR) {
                    // Added after describe()'s durability part, so it ends the Armor line.
                    line = line.append(gray(", ")).append(Component.literal(
                            "+1 Armor Toughness (mithril armor only)").withStyle(ChatFormatting.BLUE));
                }
                if (tier == QualityTier.NETHERITE && category == QualityCategory.ARMOR) {
                    // The int cast truncates any fractional percent: 0.10 × 100 shows as "+10%".
                    line = line.append(gray(", ")).append(Component.literal("+"
                            + (int) (QualityBonuses.netheriteArmorMovementSpeedBonus() * 100)
                            + "% Movement Speed per piece (netherite armor only)").withStyle(ChatFormatting.BLUE));
                }
                // Mithril elytra gain "+1 Armor" here, after "+25% Durability". Netherite elytra
                // gain "+1 Armor Toughness" after "+50% Durability".
                if (category == QualityCategory.ELYTRA && QualityBonuses.elytraArmorBonus(tier) > 0) {
                    line = line.append(gray(", "))
                            .append(Component.literal("+" + (int) QualityBonuses.elytraArmorBonus(tier) + " Armor")
                                    .withStyle(ChatFormatting.BLUE));
                }
                if (category == QualityCategory.ELYTRA && QualityBonuses.elytraToughnessBonus(tier) > 0) {
                    line = line.append(gray(", ")).append(Component.literal("+"
                            + (int) QualityBonuses.elytraToughnessBonus(tier) + " Armor Toughness")
                            .withStyle(ChatFormatting.BLUE));
                }
                lines.accept(line);
            }
        } else {
            // An unactivated template shows only the prompt and cost, e.g. "Cost: 550 XP points"
            // for gold.
            lines.accept(gray("Right-click to activate"));
            lines.accept(gray("Cost: " + tier.xpCost() + " XP points"));
        }
    }

    private static MutableComponent gray(String text) {
        return Component.literal(text).withStyle(ChatFormatting.GRAY);
    }
}
