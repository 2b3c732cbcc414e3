package name.mite.be.mooninfuser;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Moon Infusion's armor effect: damage reduction from boosted armor pieces.
 */
public final class MoonArmorProtection {
    /**
     * Only these four slots count; items held in either hand add nothing.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private MoonArmorProtection() {}

    /**
     * Sums every equipped eligible armor piece's {@code 0.25% * boostCount}
     * contribution, capped at a total of 100% reduction.
     */
    public static double damageReductionFraction(Player player) {
        // Example: four pieces at 20 boosts each give 4 × 20 × 0.0025 = 0.2, a 20% reduction.
        double fraction = 0.0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            if (MoonInfusion.isEligible(stack)) {
                fraction += MoonInfusion.boostCount(stack) * MoonInfusion.ARMOR_DAMAGE_REDUCTION_PER_BOOST;
            }
        }
        return Math.min(fraction, 1.0);
    }
}
