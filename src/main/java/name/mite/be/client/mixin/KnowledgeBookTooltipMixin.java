/*
 * Turns on advanced tooltips for every item stack while Talismans.has reports the KNOWLEDGE
 * talisman for the local player, by swapping the TooltipFlag argument at the start of
 * getTooltipLines.
 */
package name.mite.be.client.mixin;

import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemStack.class)
public abstract class KnowledgeBookTooltipMixin {

    @ModifyVariable(method = "getTooltipLines", at = @At("HEAD"), argsOnly = true)
    private TooltipFlag mitebe2$knowledgeBookAdvancedTooltips(TooltipFlag flag) {
        if (flag.isAdvanced()) {
            return flag;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null && Talismans.has(player, TalismanType.KNOWLEDGE)) {
            // The new flag keeps the caller's creative setting and only forces the advanced part
            // on.
            return new TooltipFlag.Default(true, flag.isCreative());
        }
        return flag;
    }
}
