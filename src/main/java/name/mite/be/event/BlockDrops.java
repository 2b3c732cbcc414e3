/*
 * Adds an extra chance drop to two vanilla block loot tables: short grass may also drop plant
 * fiber, and sand may also drop salt. Each drop is a separate pool appended only to the built-in
 * table, so the block's normal drops are unchanged and the bonus rolls on its own each time the
 * table is used.
 */
package name.mite.be.event;

import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public final class BlockDrops {
	private static final ResourceKey<LootTable> SHORT_GRASS_LOOT_TABLE = ResourceKey.create(
			Registries.LOOT_TABLE,
			Identifier.fromNamespaceAndPath("minecraft", "blocks/short_grass"));
	private static final ResourceKey<LootTable> SAND_LOOT_TABLE = ResourceKey.create(
			Registries.LOOT_TABLE,
			Identifier.fromNamespaceAndPath("minecraft", "blocks/sand"));

	private BlockDrops() {
	}

	public static void initialize() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			if (source.isBuiltin() && SHORT_GRASS_LOOT_TABLE.equals(key)) {
				LootPool.Builder pool = LootPool.lootPool()
						.add(LootItem.lootTableItem(ModItems.PLANT_FIBER)
								.when(LootItemRandomChanceCondition.randomChance(1F / 20F)));
				tableBuilder.withPool(pool);
			}
			if (source.isBuiltin() && SAND_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(LootPool.lootPool()
						.add(LootItem.lootTableItem(ModItems.SALT)
								.when(LootItemRandomChanceCondition.randomChance(1F / 10F))));
			}
		});
	}
}
