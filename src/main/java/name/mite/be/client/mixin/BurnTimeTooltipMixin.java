/*
 * Adds one gold line at the end of ItemStack.addDetailsToTooltip for the listed torches, lanterns
 * and campfire. The stack's item selects a fixed text. The line is shown only when the client's
 * local player has the KNOWLEDGE talisman, and the player argument passed to the tooltip method is
 * not used.
 */
package name.mite.be.client.mixin;

import java.util.function.Consumer;

import name.mite.be.block.ModBlocks;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Burn time tooltip for light sources, shown only with the knowledge talisman.
@Mixin(ItemStack.class)
public abstract class BurnTimeTooltipMixin {
    @Inject(method = "addDetailsToTooltip", at = @At("TAIL"))
    private void mitebe2$appendBurnTime(Item.TooltipContext context, TooltipDisplay display,
                                        Player player, TooltipFlag flag, Consumer<Component> lines,
                                        CallbackInfo ci) {
        // The cast through Object gives the hook the ItemStack that the mixin is applied to.
        ItemStack self = (ItemStack) (Object) this;
        String text = mitebe2$burnText(self);
        // Items that are not listed return null here and exit before the player lookup.
        if (text == null) return;

        LocalPlayer localPlayer = Minecraft.getInstance().player;
        // Without a local player, no line is added.
        if (localPlayer == null || !Talismans.has(localPlayer, TalismanType.KNOWLEDGE)) return;

        // The text is a literal string rather than a translation key, so it is the same in every
        // language.
        lines.accept(Component.literal(text).withStyle(ChatFormatting.GOLD));
    }

    /**
     * The checks run in order and the first match wins. The unlit variants use "once relit"
     * wording instead of "after placing", and anything not listed returns null.
     */
    private static String mitebe2$burnText(ItemStack stack) {
        if (stack.is(Items.TORCH)) return "Burns for 15 minutes after placing";
        if (stack.is(ModBlocks.UNLIT_TORCH_ITEM)) return "Burns for 15 minutes once relit";
        if (stack.is(Items.COPPER_TORCH)) return "Burns for 30 minutes after placing";
        if (stack.is(ModBlocks.UNLIT_COPPER_TORCH_ITEM)) return "Burns for 30 minutes once relit";
        if (stack.is(Items.LANTERN)) return "Burns for 2 hours after placing, 10 hours if lit with a Soul Torch";
        // The unlit lantern is compared through its block's item, while the other checks use item
        // constants directly.
        if (stack.is(ModBlocks.UNLIT_LANTERN.asItem())) return "Burns for 2 hours once relit, 10 hours with a Soul Torch";
        if (stack.is(Items.CAMPFIRE)) return "Burns out after 5 minutes";
        if (stack.is(Items.SOUL_TORCH) || stack.is(Items.REDSTONE_TORCH)
                || stack.is(Items.SOUL_LANTERN)
                || stack.is(ModBlocks.GLOWSTONE_TORCH_ITEM)
                || stack.is(ModBlocks.HOLY_TORCH_ITEM)) {
            return "Burns indefinitely";
        }
        return null;
    }
}
