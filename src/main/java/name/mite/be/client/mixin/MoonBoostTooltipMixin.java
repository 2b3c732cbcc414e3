/*
 * Appends moon infusion lines to the end of every item's hover text: an aqua count out of 20, then
 * a gray bonus description when MoonInfusion supplies one.
 */
package name.mite.be.client.mixin;

import java.util.function.Consumer;

import name.mite.be.mooninfuser.MoonInfusion;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Item.class)
public abstract class MoonBoostTooltipMixin {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void mitebe2$appendMoonBoostTooltip(ItemStack stack, Item.TooltipContext context,
                                                TooltipDisplay displayComponent, Consumer<Component> textConsumer,
                                                TooltipFlag type, CallbackInfo ci) {
        // Eligibility is checked first, so boostCount is asked only about eligible stacks.
        if (!MoonInfusion.isEligible(stack)) {
            return;
        }
        // A zero or negative count adds nothing, so uninfused items keep their plain tooltip; a
        // count of 5 shows Moon Infused: [5/20].
        int boost = MoonInfusion.boostCount(stack);
        if (boost <= 0) {
            return;
        }
        textConsumer.accept(Component.literal("Moon Infused: [" + boost + "/20]")
                .withStyle(ChatFormatting.AQUA));
        // A null description skips the second line, leaving only the count.
        String bonus = MoonInfusion.describeBonus(stack);
        if (bonus != null) {
            textConsumer.accept(Component.literal(bonus).withStyle(ChatFormatting.GRAY));
        }
    }
}
