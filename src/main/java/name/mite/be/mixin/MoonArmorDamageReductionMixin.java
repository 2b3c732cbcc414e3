/*
 * Scales down the damage amount at the start of Player.actuallyHurt by the fraction
 * MoonArmorProtection reports, before the method's own processing.
 */
package name.mite.be.mixin;

import name.mite.be.mooninfuser.MoonArmorProtection;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Reduces all incoming damage to players while moon armour is worn.
 */
@Mixin(Player.class)
public abstract class MoonArmorDamageReductionMixin {
	@ModifyVariable(method = "actuallyHurt", at = @At("HEAD"), argsOnly = true)
	private float mitebe2$reduceMoonArmorDamage(float amount) {
		Player self = (Player) (Object) this;
		double reduction = MoonArmorProtection.damageReductionFraction(self);
		if (reduction <= 0.0) {
			return amount;
		}
		// A fraction of 0.25 turns 8 damage into 6, and a fraction of zero or less returns the
		// amount untouched.
		return (float) (amount * (1.0D - reduction));
	}
}
