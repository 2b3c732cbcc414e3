package name.mite.be.event;

import name.mite.be.entity.RedactedEntity;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/**
 * Blood Moon essence drops.
 *
 * <p>Disables the pools of the {@code gameplay/blood_moon} loot table and instead drops moon
 * essence for hostile mobs killed by players while a Blood Moon is active.
 */
public final class BloodMoonEssenceDrops {
	// Moon essence loot table whose pools are disabled in initialize().
	private static final ResourceKey<LootTable> KS_MOON_ESSENCE_TABLE = ResourceKey.create(
			Registries.LOOT_TABLE,
			Identifier.fromNamespaceAndPath("blood_moon", "gameplay/blood_moon")
		);

	private BloodMoonEssenceDrops() {}

	public static void initialize() {
		// Every pool of this table gets a random chance of 0, so it never drops anything.
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			if (KS_MOON_ESSENCE_TABLE.equals(key)) {
				// A zero-chance condition is added to every pool, so the table never yields items.
				tableBuilder.modifyPools(pool -> pool.when(LootItemRandomChanceCondition.randomChance(0.0f)));
			}
		});
		ServerLivingEntityEvents.AFTER_DEATH.register(BloodMoonEssenceDrops::onDeath);
	}

	private static void onDeath(LivingEntity entity, DamageSource damageSource) {
		// This guard is what the ServerLevel cast further down relies on.
		if (entity.level().isClientSide()) {
			return;
		}
		if (entity.getType().getCategory() != MobCategory.MONSTER) {
			return;
		}
		// Phantoms and Redacted entities never drop moon essence.
		if (entity.getType() == EntityTypes.PHANTOM || entity instanceof RedactedEntity) {
			return;
		}
		// getEntity is the responsible entity, so projectile kills by a player also count.
		if (!(damageSource.getEntity() instanceof ServerPlayer)) {
			return;
		}
		ServerLevel level = (ServerLevel) entity.level();
		// The overworld clock decides this even when the mob dies in another dimension.
		if (!isBloodMoon(level.getServer().overworld().getOverworldClockTime())) {
			return;
		}

		// Exactly one essence per qualifying kill, dropped at the mob's position.
		entity.spawnAtLocation(level, new ItemStack(ModItems.MOON_ESSENCE));
	}

	private static boolean isBloodMoon(long overworldClockTime) {
		return BloodMoonMobs.isBloodMoon(overworldClockTime);
	}
}
