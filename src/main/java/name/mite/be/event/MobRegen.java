package name.mite.be.event;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;

/**
 * Slow passive regeneration for non-hostile animals - 1HP every 10-40 seconds, with the
 * delay picked fresh at first sight and again after every check rather than a fixed
 * interval, so a pasture of mobs doesn't tick in lockstep. The next heal time is stored
 * in the ModAttachments.MOB_NEXT_REGEN_TICK attachment against the level's game time.
 *
 * A heart particle floats above the mob if a living player is within range when it heals.
 */
public final class MobRegen {
	private static final int CHECK_INTERVAL_TICKS = 20;
	private static final int MIN_DELAY_TICKS = 200;
	private static final int MAX_DELAY_TICKS = 800;
	private static final float HEAL_AMOUNT = 1.0f;
	private static final double HEART_VISIBLE_RADIUS = 16.0;
	/**
	 * Weak keys keep an entity that leaves without an unload event from staying reachable through
	 * this set.
	 */
	private static final Set<Animal> TRACKED = Collections.newSetFromMap(new WeakHashMap<>());

	private MobRegen() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(MobRegen::tick);
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			// Animals that are also Enemy are never tracked. Unload removes any Animal, and that
			// is a no-op when the animal was never tracked.
			if (entity instanceof Animal animal && !(entity instanceof Enemy)) {
				TRACKED.add(animal);
			}
		});
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			if (entity instanceof Animal animal) {
				TRACKED.remove(animal);
			}
		});
	}

	private static int randomDelay(Mob mob) {
		// nextInt(601) yields 0 to 600, so the delay is 200 to 800 ticks inclusive, which is 10 to
		// 40 seconds at 20 ticks per second.
		return MIN_DELAY_TICKS + mob.getRandom().nextInt(MAX_DELAY_TICKS - MIN_DELAY_TICKS + 1);
	}

	public static void showHeart(ServerLevel level, LivingEntity entity) {
		// A single particle with no spread or speed, placed 0.3 above the top of the bounding box.
		level.sendParticles(
			ParticleTypes.HEART,
			entity.getX(),
			entity.getY() + entity.getBbHeight() + 0.3,
			entity.getZ(),
			1,
			0.0, 0.0, 0.0,
			0.0
		);
	}

	private static void tick(MinecraftServer server) {
		// Checks run once per 20 server ticks, so a heal can land up to 19 ticks after its due
		// game time.
		if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0) {
			return;
		}
		// Iterating over a copy keeps load and unload changes, or weak-entry clearing, from
		// disturbing the loop.
		for (Animal mob : List.copyOf(TRACKED)) {
			if (!mob.isAlive() || !(mob.level() instanceof ServerLevel level)) {
				continue;
			}
			long now = level.getGameTime();
			long next = mob.getAttachedOrElse(ModAttachments.MOB_NEXT_REGEN_TICK, -1L);
			// -1 means nothing is scheduled yet. The first sighting only schedules and does not
			// heal.
			if (next < 0) {
				mob.setAttached(ModAttachments.MOB_NEXT_REGEN_TICK, now + randomDelay(mob));
				continue;
			}
			if (now < next) {
				continue;
			}
			// The next check is rescheduled before the health test, so even a full-health mob
			// waits a fresh 10 to 40 seconds after being hurt.
			mob.setAttached(ModAttachments.MOB_NEXT_REGEN_TICK, now + randomDelay(mob));

			if (mob.getHealth() >= mob.getMaxHealth()) {
				continue;
			}
			mob.heal(HEAL_AMOUNT);
			if (level.hasNearbyAlivePlayer(mob.getX(), mob.getY(), mob.getZ(), HEART_VISIBLE_RADIUS)) {
				showHeart(level, mob);
			}
		}
	}
}
