/*
 * Adds set-bonus lines to the tooltips of the four netherite armor pieces: a fixed piece bonus and
 * a full-set bonus whose counter and color depend on how many pieces NetheriteFireResistanceBonus
 * counts on the local player. Any other item returns without adding text.
 */
package name.mite.be.client.mixin;

import java.util.function.Consumer;

import name.mite.be.event.NetheriteFireResistanceBonus;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Item.class)
public abstract class NetheriteFireResistanceTooltipMixin {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void mitebe2$appendNetheriteFireResistanceTooltip(ItemStack stack, Item.TooltipContext context,
                                                              TooltipDisplay displayComponent,
                                                              Consumer<Component> textConsumer, TooltipFlag type,
                                                              CallbackInfo ci) {
        var self = (Item) (Object) this;
        // Items are compared by identity against the singletons in Items, so only these four pass.
        if (self != Items.NETHERITE_HELMET &&
                self != Items.NETHERITE_CHESTPLATE &&
                self != Items.NETHERITE_LEGGINGS &&
                self != Items.NETHERITE_BOOTS) {
            return;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        // Without a loaded player the count falls back to 0, so the tooltip reads [0/4].
        int equipped = player != null ? NetheriteFireResistanceBonus.countEquippedPieces(player) : 0;
        // The full-set line turns blue only at 4 or more pieces; with 3 equipped it stays gray and
        // shows [3/4].
        ChatFormatting color = equipped >= 4 ? ChatFormatting.BLUE : ChatFormatting.GRAY;

        // Lines are added in a fixed order: piece heading, its blue effect, full-set heading with
        // counter, then the full-set effect in the chosen color.
        textConsumer.accept(mitebe2$netheriteGray("Netherite Piece Bonus:"));
        textConsumer.accept(mitebe2$netheriteBonusLine("Blast Protection VII", ChatFormatting.BLUE));
        textConsumer.accept(mitebe2$netheriteGray("Netherite Full Set Bonus: [" + equipped + "/4]"));
        textConsumer.accept(mitebe2$netheriteBonusLine("Permanent Resistance I and Fire Resistance in the Nether", color));
    }

    private static MutableComponent mitebe2$netheriteGray(String text) {
        return Component.literal(text).withStyle(ChatFormatting.GRAY);
    }

    private static MutableComponent mitebe2$netheriteBonusLine(String text, ChatFormatting color) {
        return Component.literal(text).withStyle(color);
    }
}
