/*
 * Appends a five-line set-bonus block to the tooltips of the four Hardstone armor items and leaves
 * every other item untouched. The local player's count of equipped pieces drives both the [n/4]
 * counters and the color of the bonus lines, while the header always stays gray.
 */
package name.mite.be.client.mixin;

import java.util.function.Consumer;

import name.mite.be.event.HardstoneUnderworldBonus;
import name.mite.be.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the set-bonus block to each Hardstone armor piece's tooltip; the bonus lines turn blue
 * when all four pieces are equipped.
 */
@Mixin(Item.class)
public abstract class HardstoneUnderworldTooltipMixin {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void mitebe2$appendHardstoneUnderworldTooltip(
            ItemStack heldItem,
            Item.TooltipContext context,
            TooltipDisplay tooltip,
            Consumer<Component> textConsumer,
            TooltipFlag tooltipFlag,
            CallbackInfo ci
    ) {
        Item self = (Item) (Object) this;
        // Compares by identity against the registered item instances; the hook runs for every
        // Item, so this early return is the common path.
        if (self != ModItems.HARDSTONE_HELMET
                && self != ModItems.HARDSTONE_CHESTPLATE
                && self != ModItems.HARDSTONE_LEGGINGS
                && self != ModItems.HARDSTONE_BOOTS) {
            return;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        // When there is no client player the count is 0, and the block reads [0/4] in gray.
        int equipped = player != null ? HardstoneUnderworldBonus.countEquippedPieces(player) : 0;
        // Only a full set turns the lines blue; for example, three equipped pieces show [3/4] in
        // gray. Both bonuses share this one count and color.
        ChatFormatting color = equipped >= 4 ? ChatFormatting.BLUE : ChatFormatting.GRAY;

        textConsumer.accept(mitebe2$hardstoneGray("Hardstone Underworld Full Set Bonus:"));
        textConsumer.accept(mitebe2$hardstoneBonusLine("Bonus 1: [" + equipped + "/4]", color));
        textConsumer.accept(mitebe2$hardstoneBonusLine("Mobs have greatly decreased detection range against you.", color));
        textConsumer.accept(mitebe2$hardstoneBonusLine("Bonus 2: [" + equipped + "/4]", color));
        textConsumer.accept(mitebe2$hardstoneBonusLine("Permanent Resistance I in the Underworld", color));
    }

    private static MutableComponent mitebe2$hardstoneGray(String s) {
        return Component.literal(s).withStyle(ChatFormatting.GRAY);
    }

    /**
     * Unlike the header helper, this takes its color from the caller.
     */
    private static MutableComponent mitebe2$hardstoneBonusLine(String s, ChatFormatting color) {
        return Component.literal(s).withStyle(color);
    }
}
