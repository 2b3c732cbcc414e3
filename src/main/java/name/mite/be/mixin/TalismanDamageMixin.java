/*
 * Applies talisman effects to server players only. After vanilla's magic absorption, damage passes
 * through Talismans.reduceDamage. A player for whom Talismans.has reports the WITCH type cannot be
 * affected by poison.
 */
package name.mite.be.mixin;

import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class TalismanDamageMixin {
	@Inject(method = "getDamageAfterMagicAbsorb", at = @At("RETURN"), cancellable = true)
	private void mitebe2$talismanDamageReduction(DamageSource source, float originalAmount, CallbackInfoReturnable<Float> cir) {
		if (!((Object) this instanceof ServerPlayer player)) {
			return;
		}
		float amount = cir.getReturnValue();
		float reduced = Talismans.reduceDamage(player, source, amount);
		// The return value is replaced only when the talisman logic changed the amount.
		if (reduced != amount) {
			cir.setReturnValue(reduced);
		}
	}

	@Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true)
	private void mitebe2$witchArtifactPoisonImmunity(MobEffectInstance effect, CallbackInfoReturnable<Boolean> cir) {
		if (!((Object) this instanceof ServerPlayer player)) {
			return;
		}
		if (effect.is(MobEffects.POISON) && Talismans.has(player, TalismanType.WITCH)) {
			// Returning false before vanilla's own checks stops poison from applying at all.
			cir.setReturnValue(false);
		}
	}
}
