/*
 * Tracks every loaded Mob and, on every twentieth server tick, discards mobs whose target has
 * stayed a Player past a time limit. Load and unload events keep TRACKED_MOBS and AGGRO_START_TICK
 * in step, and tick reads both. Each check first drops targets that VerticalAggroLimit reports as
 * out of reach. It then clears the timer for mobs without a player target or exempt under
 * isExempt, records the first time a target is seen, and discards the mob once the elapsed game
 * time reaches its limit.
 */
package name.mite.be.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import name.mite.be.entity.BigBoneLordEntity;
import name.mite.be.entity.ObsidianGolemEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

/**
 * Discards mobs that have kept a player as their target for too long.
 */
public final class AggressiveMobDespawn {
	private static final int CHECK_INTERVAL_TICKS = 20;
	/**
	 * Game ticks a mob may keep a player target before it is discarded; 6,000 ticks is five
	 * minutes at 20 ticks per second.
	 */
	private static final long DESPAWN_TICKS = 6_000L;
	private static final long SPIDER_DESPAWN_TICKS = 14_400L;
	/**
	 * During a blood moon this shorter limit applies to every non-exempt mob, spiders included.
	 */
	private static final long BLOOD_MOON_DESPAWN_TICKS = 2_400L;
	private static final double NEAR_PLAYER_RADIUS = 24.0;
	private static final Set<Mob> TRACKED_MOBS = new HashSet<>();
	/**
	 * Game time of the check that first saw the mob targeting a player; switching from one player
	 * to another keeps the timer running, since it is only cleared when the target stops being a
	 * Player.
	 */
	private static final Map<Mob, Long> AGGRO_START_TICK = new HashMap<>();

	private AggressiveMobDespawn() {
	}

	public static void initialize() {
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> onLoad(entity));
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> onUnload(entity));
		ServerTickEvents.END_SERVER_TICK.register(AggressiveMobDespawn::tick);
	}

	private static void onLoad(Entity entity) {
		if (entity instanceof Mob mob) {
			TRACKED_MOBS.add(mob);
		}
	}

	private static void onUnload(Entity entity) {
		if (entity instanceof Mob mob) {
			TRACKED_MOBS.remove(mob);
			AGGRO_START_TICK.remove(mob);
		}
	}

	private static boolean isExempt(Mob mob, boolean bloodMoon) {
		if (mob instanceof TamableAnimal tamableAnimal && tamableAnimal.isTame()) {
			return true;
		}

		if (mob instanceof Villager || mob.hasCustomName() || mob.requiresCustomPersistence()) {
			return true;
		}

		if (mob instanceof WitherBoss
				|| mob instanceof EnderDragon
				|| mob instanceof ElderGuardian
				|| mob instanceof Warden
				|| mob instanceof Shulker
				|| mob instanceof IronGolem && !(mob instanceof ObsidianGolemEntity)
				|| mob instanceof BigBoneLordEntity) {
			return true;
		}

		// The checks below apply only outside a blood moon: a zombie villager is spared while any
		// player is within NEAR_PLAYER_RADIUS blocks.
		if (bloodMoon) {
			return false;
		}

		if (mob instanceof ZombieVillager) {
			return mob.level().getNearestPlayer(mob, NEAR_PLAYER_RADIUS) != null;
		}

		return mob.hasCustomName();
	}

	private static void tick(MinecraftServer server) {
		if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0 || TRACKED_MOBS.isEmpty()) {
			return;
		}

		boolean bloodMoon = BloodMoonMobs.isBloodMoon(server.overworld().getOverworldClockTime());

		// Iterates a copy so TRACKED_MOBS can change while mobs are being processed.
		for (Mob mob : List.copyOf(TRACKED_MOBS)) {
			if (mob.isRemoved()) {
				continue;
			}

			if (mob.getTarget() != null && VerticalAggroLimit.isOutOfReach(mob, mob.getTarget())) {
				mob.setTarget(null);
				// Erasing the brain's ATTACK_TARGET memory as well covers mobs whose target comes
				// from the brain rather than from setTarget.
				mob.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
			}

			if (!(mob.getTarget() instanceof Player) || isExempt(mob, bloodMoon)) {
				AGGRO_START_TICK.remove(mob);
				continue;
			}

			long now = mob.level().getGameTime();
			Long start = AGGRO_START_TICK.get(mob);
			// The first sighting only records the start time. For example, a start of 1,000 under
			// the normal limit leads to a discard at the first check where game time is at least
			// 7,000.
			if (start == null) {
				AGGRO_START_TICK.put(mob, now);
				continue;
			}

			long despawnTicks = bloodMoon
					? BLOOD_MOON_DESPAWN_TICKS
					: mob instanceof Spider && !(mob instanceof CaveSpider)
							? SPIDER_DESPAWN_TICKS
							: DESPAWN_TICKS;
			if (now - start >= despawnTicks) {
				AGGRO_START_TICK.remove(mob);
				mob.discard();
			}
		}
	}
}
