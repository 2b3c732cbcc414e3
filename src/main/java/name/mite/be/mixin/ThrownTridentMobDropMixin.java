/*
 * Stops tridents thrown by anything other than a player from being picked up: after a thrown
 * trident's block-hit handling finishes, its pickup rule is set to disallowed unless its weapon
 * item has Loyalty at level three or more.
 */
package name.mite.be.mixin;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class ThrownTridentMobDropMixin {
	@Inject(method = "onHitBlock", at = @At("TAIL"))
	private void mitebe2$noMobThrownTridentPickup(BlockHitResult hitResult, CallbackInfo ci) {
		if (!((Object) this instanceof ThrownTrident trident)) {
			return;
		}
		Entity owner = trident.getOwner();
		// Player-owned tridents keep whatever pickup rule vanilla gave them; a trident with no
		// owner falls through to the checks below.
		if (owner instanceof Player) {
			return;
		}
		// Loyalty is looked up in the level's enchantment registry, and the lookup throws if it is
		// missing.
		Holder<Enchantment> loyalty = trident.level().registryAccess()
				.lookupOrThrow(Registries.ENCHANTMENT)
				.getOrThrow(Enchantments.LOYALTY);
		ItemStack weapon = trident.getWeaponItem();
		if (EnchantmentHelper.getItemEnchantmentLevel(loyalty, weapon) >= 3) {
			return;
		}
		trident.pickup = AbstractArrow.Pickup.DISALLOWED;
	}
}
