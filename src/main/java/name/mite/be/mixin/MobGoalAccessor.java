/*
 * Exposes Mob's goal and target selector fields through generated getters, reached by casting a
 * Mob to this interface.
 */
package name.mite.be.mixin;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Mob.class)
public interface MobGoalAccessor {
	@Accessor("goalSelector")
	GoalSelector mitebe2$getGoalSelector();

	@Accessor("targetSelector")
	GoalSelector mitebe2$getTargetSelector();
}
