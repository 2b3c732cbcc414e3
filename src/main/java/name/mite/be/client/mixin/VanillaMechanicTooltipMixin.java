/*
 * Adds one gray hint line to the end of the hover text for two vanilla items, rotten flesh and
 * apples, telling how each can be used; every other item is left as it is.
 */
package name.mite.be.client.mixin;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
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
public abstract class VanillaMechanicTooltipMixin {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void mitebe2$appendVanillaMechanicTooltip(ItemStack stack, Item.TooltipContext context,
                                                      TooltipDisplay displayComponent,
                                                      Consumer<Component> textConsumer,
                                                      TooltipFlag type,
                                                      CallbackInfo ci) {
        // The cast lets this Item be compared by identity with the singletons in Items; since this
        // runs for every item's tooltip, unmatched items cost only two comparisons.
        var self = (Item) (Object) this;
        if (self == Items.ROTTEN_FLESH) {
            textConsumer.accept(Component.literal("Can be cut into Leather with a Knife")
                    .withStyle(ChatFormatting.GRAY));
        } else if (self == Items.APPLE) {
            textConsumer.accept(Component.literal("Can be combined with Bone Meal to multiply")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
