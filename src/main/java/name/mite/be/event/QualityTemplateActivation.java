package name.mite.be.event;

import name.mite.be.item.ModDataComponents;
import name.mite.be.quality.QualityItems;
import name.mite.be.quality.QualityTier;
import name.mite.be.stats.ExperienceCurve;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-clicking a quality template item that has not been activated yet
 * spends the tier's experience cost (measured in total XP points):
 *   - With enough XP, the cost is spent, the QUALITY data component is
 *     stamped with the tier and an enchantment glint is forced on the stack.
 *   - Otherwise, an action-bar message tells the player how many XP points
 *     are needed.
 *   - Templates that already carry a QUALITY component are left alone.
 */
public final class QualityTemplateActivation {
    private QualityTemplateActivation() {
    }

    public static void initialize() {
        UseItemCallback.EVENT.register(QualityTemplateActivation::onUseItem);
    }

    private static InteractionResult onUseItem(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Null means the item is not a quality template. Every other right-click passes through
        // untouched.
        QualityTier tier = QualityItems.tierOfTemplate(stack.getItem());
        if (tier == null) {
            return InteractionResult.PASS;
        }

        if (stack.has(ModDataComponents.QUALITY)) {
            // Already activated - grants nothing a second time.
            return InteractionResult.PASS;
        }

        // The XP check and all stack changes below run only on the server.
        if (level.isClientSide()) {
            // Claim the interaction so the client doesn't predict anything;
            // the server authoritatively decides below.
            return InteractionResult.SUCCESS;
        }

        int cost = tier.xpCost();
        // The cost is compared with total XP points, not levels. For example, a cost of 100 needs
        // 100 points summed over levels and the bar.
        if (ExperienceCurve.totalXpPoints(player) < cost) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendOverlayMessage(
                        Component.literal("Not enough experience: needs " + cost + " XP points")
                                .withStyle(ChatFormatting.RED));
            }
            // FAIL ends the use without taking XP or touching the stack.
            return InteractionResult.FAIL;
        }

        // The check above guarantees the negative amount never takes total points below zero.
        player.giveExperiencePoints(-cost);
        // The tier is stored by ordinal, so reordering QualityTier constants changes what stamped
        // stacks mean.
        stack.set(ModDataComponents.QUALITY, tier.ordinal());
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return InteractionResult.SUCCESS;
    }
}
