/*
 * Registers a loot-table modifier that appends leather and bone pools to the built-in cow, pig,
 * sheep and chicken tables. The early return skips any table that does not come from the built-in
 * source. The else-if chain is sound because each key names a different table, so at most one
 * branch runs per table.
 */
package name.mite.be.event;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Adds leather and bone pools to the built-in cow, pig, sheep and chicken loot tables.
 * Only adds pools - the tables' existing drops are left as they are.
 */
public final class MobLootDrops {
	private static final ResourceKey<LootTable> COW_LOOT_TABLE = entityLootTable("cow");
	private static final ResourceKey<LootTable> PIG_LOOT_TABLE = entityLootTable("pig");
	private static final ResourceKey<LootTable> SHEEP_LOOT_TABLE = entityLootTable("sheep");
	private static final ResourceKey<LootTable> CHICKEN_LOOT_TABLE = entityLootTable("chicken");

	private MobLootDrops() {
	}

	public static void initialize() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			if (!source.isBuiltin()) {
				return;
			}
			if (COW_LOOT_TABLE.equals(key)) {
				// Cows gain 1 to 3 leather plus one bone per kill.
				tableBuilder.withPool(rangedDrop(Items.LEATHER, 1, 3));
				tableBuilder.withPool(flatDrop(Items.BONE));
			} else if (PIG_LOOT_TABLE.equals(key)) {
				// The range is inclusive whole numbers, so a pig drops either no leather or one.
				tableBuilder.withPool(rangedDrop(Items.LEATHER, 0, 1));
				tableBuilder.withPool(flatDrop(Items.BONE));
			} else if (SHEEP_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(flatDrop(Items.BONE));
			} else if (CHICKEN_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(flatDrop(Items.BONE));
			}
		});
	}

	/**
	 * One roll with a uniform whole-number count from min to max; a count of 0 drops nothing.
	 */
	private static LootPool.Builder rangedDrop(Item item, float min, float max) {
		return LootPool.lootPool()
			.add(LootItem.lootTableItem(item)
				.apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max))));
	}

	/**
	 * With no count function, the single roll drops exactly one item.
	 */
	private static LootPool.Builder flatDrop(Item item) {
		return LootPool.lootPool()
			.add(LootItem.lootTableItem(item));
	}

	/**
	 * Builds the key minecraft:entities/ followed by mobId, for example minecraft:entities/cow.
	 */
	private static ResourceKey<LootTable> entityLootTable(String mobId) {
		return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", "entities/" + mobId));
	}
}
