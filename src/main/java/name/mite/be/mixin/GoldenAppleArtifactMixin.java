/*
 * Hooks the start of ItemStack.finishUsingItem and, for a server-side player finishing either
 * golden apple, adds the Talismans bonus healing on top of the item's normal effects.
 */
package name.mite.be.mixin;

import name.mite.be.talisman.Talismans;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Eating a golden apple or enchanted golden apple keeps its normal effects
 * and additionally heals the server player by the talisman bonus, if any.
 */
@Mixin(ItemStack.class)
public abstract class GoldenAppleArtifactMixin {
    /**
     * At HEAD the stack has not been consumed yet, so the item check still sees the apple even
     * when it was the last one.
     */
    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void mitebe2$goldenAppleBonus(Level level, LivingEntity entity,
                                          CallbackInfoReturnable<ItemStack> cir) {
        ItemStack self = (ItemStack) (Object) this;
        if (level.isClientSide() || !(entity instanceof ServerPlayer player)) {
            return;
        }
        if (!self.is(Items.GOLDEN_APPLE) && !self.is(Items.ENCHANTED_GOLDEN_APPLE)) {
            return;
        }
        float bonus = Talismans.goldenAppleBonusHealing(player);
        // A bonus of zero or less skips the heal call.
        if (bonus > 0.0F) {
            player.heal(bonus);
        }
    }
}
