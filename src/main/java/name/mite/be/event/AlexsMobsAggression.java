/*
 * Turns selected Alex's Mobs creatures hostile to players as each one loads. apply matches the
 * entity type's registry id against the namespace and the two id sets. Through MobGoalAccessor it
 * adds a player-targeting goal and, for pathfinding mobs, a melee goal, each only when such a goal
 * is not already present, so loading the same mob again does not stack duplicates.
 */
package name.mite.be.event;

import java.util.Set;

import name.mite.be.mixin.MobGoalAccessor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Makes selected Alex's Mobs creatures hostile to players by giving loaded instances
 * player-targeting and melee goals.
 */
public final class AlexsMobsAggression {
	private static final String MOD_ID = "alexsmobs";
	private static final Set<String> NEUTRAL_MOB_IDS = Set.of(
			"alligator_snapping_turtle",
			"caiman",
			"capuchin_monkey",
			"cosmaw",
			"crocodile",
			"elephant",
			"enderiophage",
			"flutter",
			"frilled_shark",
			"giant_squid",
			"gorilla",
			"hammerhead_shark",
			"kangaroo",
			"leafcutter_ant",
			"lobster",
			"mantis_shrimp",
			"mimic_octopus",
			"mudskipper",
			"orca",
			"raccoon",
			"tarantula_hawk",
			"underminer",
			"warped_toad");
	private static final Set<String> CONDITIONALLY_HOSTILE_MOB_IDS = Set.of(
			"tiger",
			"grizzly_bear",
			"tusklin",
			"bison",
			"rhinoceros",
			"froststalker",
			"rattlesnake",
			"bunfungus",

			"emu",
			"roadrunner",
			"shoebill",
			"gelada_monkey",
			"tasmanian_devil");

	private AlexsMobsAggression() {
	}

	public static void initialize() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> apply(entity));
	}

	private static void apply(Entity entity) {
		if (!(entity instanceof Mob mob)) {
			return;
		}

		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
		// Both sets are handled the same way: an id in either set under the alexsmobs namespace
		// qualifies, and anything else is left untouched.
		if (id == null || !MOD_ID.equals(id.getNamespace()) || (!NEUTRAL_MOB_IDS.contains(id.getPath()) && !CONDITIONALLY_HOSTILE_MOB_IDS.contains(id.getPath()))) {
			return;
		}

		MobGoalAccessor accessor = (MobGoalAccessor) mob;
		GoalSelector targetSelector = accessor.mitebe2$getTargetSelector();
		GoalSelector goalSelector = accessor.mitebe2$getGoalSelector();

		// The check looks for ForcedPlayerTargetGoal specifically, so a mob's existing target
		// goals for other entities do not block the player goal; priority 0 ranks it ahead of the
		// other entries.
		if (!hasGoalOfType(targetSelector.getAvailableGoals(), ForcedPlayerTargetGoal.class)) {
			targetSelector.addGoal(0, new ForcedPlayerTargetGoal(mob));
		}

		// Only a PathfinderMob can drive MeleeAttackGoal; the arguments give the mob's normal
		// speed multiplier and keep it chasing a target it cannot see.
		if (mob instanceof PathfinderMob pathfinderMob
				&& !hasGoalOfType(goalSelector.getAvailableGoals(), MeleeAttackGoal.class)) {
			goalSelector.addGoal(1, new MeleeAttackGoal(pathfinderMob, 1.0, true));
		}
	}

	private static boolean hasGoalOfType(Set<WrappedGoal> goals, Class<? extends Goal> type) {
		for (WrappedGoal wrapped : goals) {
			// isInstance also matches subclasses, so any MeleeAttackGoal variant counts as
			// present.
			if (type.isInstance(wrapped.getGoal())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A separate subclass lets hasGoalOfType tell this goal apart from other nearest-target goals;
	 * the true flag requires the player to be visible.
	 */
	private static final class ForcedPlayerTargetGoal extends NearestAttackableTargetGoal<Player> {
		private ForcedPlayerTargetGoal(Mob mob) {
			super(mob, Player.class, true);
		}
	}

}
