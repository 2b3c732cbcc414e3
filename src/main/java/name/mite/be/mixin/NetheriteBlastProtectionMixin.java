/*
 * Scales down explosion damage a player takes, after vanilla's magic absorption step, by a
 * blast-protection value from NetheriteFireResistanceBonus.
 */
package name.mite.be.mixin;

import name.mite.be.event.NetheriteFireResistanceBonus;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class NetheriteBlastProtectionMixin {
	@Inject(method = "getDamageAfterMagicAbsorb", at = @At("RETURN"), cancellable = true)
	private void mitebe2$netheriteBlastProtection(DamageSource source, float originalAmount, CallbackInfoReturnable<Float> cir) {
		if ((Object) this instanceof Player player && source.is(DamageTypeTags.IS_EXPLOSION)) {
			// Capping protection at 20 keeps the multiplier 1 - p/25 at 0.2 or more; for example,
			// protection 10 turns 10 damage into 10 × 0.6 = 6.
			float protection = Math.min(20.0F, NetheriteFireResistanceBonus.blastProtection(player));
			cir.setReturnValue(cir.getReturnValue() * (1.0F - protection / 25.0F));
		}
	}
}
