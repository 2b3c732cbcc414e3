package name.mite.be.event;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import name.mite.be.MiteBe2;
import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Starves grass-requiring animals kept off grass for too long, making them sick first.
 *
 * <p>Loaded animals are checked once per {@link #CHECK_INTERVAL_TICKS}.
 *
 * <p>Entities are held in a WeakHashMap so unloaded chunks' mobs don't accumulate.
 */
public final class AnimalGrassRequirement {
	public static final TagKey<EntityType<?>> NEEDS_GRASS = TagKey.create(
			Registries.ENTITY_TYPE, MiteBe2.id("needs_grass"));
	// Blocks that count as grass for these animals.
	public static final TagKey<Block> ANIMAL_GRASS = TagKey.create(
			Registries.BLOCK, MiteBe2.id("animal_grass"));

	/**
	 * Each check adds 100 ticks to the count. The animal becomes sick on the 12th check off grass
	 * (1,200 ticks) and dies on the 24th (2,400 ticks).
	 */
	private static final int CHECK_INTERVAL_TICKS = 100;
	private static final int SICK_AFTER_OFF_GRASS_TICKS = 1_200; // 60 s
	private static final int MAX_OFF_GRASS_TICKS = 2_400; // 120 s

	/**
	 * Weak keys let collected animals drop out. The unload handler also removes them straight
	 * away.
	 */
	private static final Set<Animal> TRACKED = Collections.newSetFromMap(new WeakHashMap<>());

	private AnimalGrassRequirement() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(AnimalGrassRequirement::tick);
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity instanceof Animal animal && animal.getType().builtInRegistryHolder().is(NEEDS_GRASS)) {
				TRACKED.add(animal);
			}
		});
		ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
			if (entity instanceof Animal animal) {
				TRACKED.remove(animal);
			}
		});
	}

	private static void tick(MinecraftServer server) {
		if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0) {
			return;
		}
		// Iterating a copy keeps the loop valid if a death or unload changes the set while animals
		// are checked.
		for (Animal animal : List.copyOf(TRACKED)) {
			if (animal.level() instanceof ServerLevel level) {
				check(level, animal);
			}
		}
	}

	private static void check(ServerLevel level, Animal animal) {
		// The tag is checked again because tag membership can change after the animal started
		// being tracked.
		if (!animal.isAlive() || !animal.getType().builtInRegistryHolder().is(NEEDS_GRASS)) {
			return;
		}
		// Tamed animals never starve.
		if (animal instanceof TamableAnimal tamable && tamable.isTame()) {
			return;
		}
		// Riding or ridden animals and animals standing on grass reset their count.
		if (animal.isPassenger() || animal.isVehicle() || isOnGrass(level, animal)) {
			// The attachment is written only when it changes, to avoid needless writes.
			if (animal.getAttachedOrElse(ModAttachments.OFF_GRASS_TICKS, 0) != 0) {
				animal.setAttached(ModAttachments.OFF_GRASS_TICKS, 0);
			}
			setSick(animal, false);
			return;
		}
		// Animals in water keep their current count.
		if (animal.isInWater()) {
			return;
		}
		// The first check off grass counts a full 100 ticks, however recently the animal left
		// grass.
		int ticks = animal.getAttachedOrElse(ModAttachments.OFF_GRASS_TICKS, 0) + CHECK_INTERVAL_TICKS;
		if (ticks >= MAX_OFF_GRASS_TICKS) {
			// Reset before dying so an animal that somehow survives damage doesn't stay at max.
			animal.setAttached(ModAttachments.OFF_GRASS_TICKS, 0);
			animal.hurtServer(level, level.damageSources().starve(), Float.MAX_VALUE);
			return;
		}
		animal.setAttached(ModAttachments.OFF_GRASS_TICKS, ticks);
		setSick(animal, ticks >= SICK_AFTER_OFF_GRASS_TICKS);
	}

	private static void setSick(Animal animal, boolean sick) {
		// The flag is written only when its value changes.
		if (animal.getAttachedOrElse(ModAttachments.SICK, false) != sick) {
			animal.setAttached(ModAttachments.SICK, sick);
		}
	}


	private static boolean isOnGrass(ServerLevel level, Animal animal) {
		// getOnPos is the block the animal is standing on, not the one at its feet.
		BlockState below = level.getBlockState(animal.getOnPos());
		return below.is(ANIMAL_GRASS);
	}
}
