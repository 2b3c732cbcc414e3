/*
 * Hooks the end of item use so that, on the server and only for players, finishing a stack that
 * has a food component feeds NutritionSystem with its item, and finishing a cured stack also
 * lowers the player's water level by two.
 */
package name.mite.be.mixin;

import name.mite.be.event.HomeostaticWaterAccess;
import name.mite.be.event.NutritionSystem;
import name.mite.be.spoilage.Curing;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class NutritionFoodConsumeMixin {
	@Inject(method = "finishUsingItem", at = @At("HEAD"))
	private void mitebe2$onFinishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity, CallbackInfoReturnable<ItemStack> cir) {
		// Runs at the head, before vanilla shrinks the stack, so it still holds its food component
		// and curing state; client-side calls and non-player users are skipped.
		if (level.isClientSide() || !(livingEntity instanceof ServerPlayer player)) {
			return;
		}
		if (!stack.has(DataComponents.FOOD)) {
			return;
		}
		NutritionSystem.onEat(player, stack.getItem());
		if (Curing.isCured(stack)) {
			HomeostaticWaterAccess.decreaseWaterLevel(player, 2);
		}
	}
}
