/*
 * Lowers the entity-cramming limit to three for animals that are not enemies by replacing the
 * first int local stored in pushEntities; every other living entity keeps the value the method
 * computed.
 */
package name.mite.be.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntity.class)
public abstract class PassiveAnimalCrammingMixin {
	@Unique
	private static final int MITEBE2_PASSIVE_MAX_CRAMMING = 3;

	@ModifyVariable(
			method = "pushEntities",
			at = @At(value = "STORE", ordinal = 0),
			ordinal = 0
	)
	private int mitebe2$passiveAnimalCramming(int maxCramming) {
		// The check runs on the entity being pushed, so an animal that also implements Enemy keeps
		// the normal limit.
		if (((Object) this) instanceof Animal && !(((Object) this) instanceof Enemy)) {
			return MITEBE2_PASSIVE_MAX_CRAMMING;
		}
		return maxCramming;
	}
}
