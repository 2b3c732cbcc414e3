/*
 * Hooks loot-table building and appends extra pools to a fixed set of entity tables from the
 * minecraft and alexsmobs namespaces: mercury, wither skull shards, a talisman, elemental and
 * warped items, netherite scrap, leather and several meats. Every branch first checks
 * source.isBuiltin(), so a table supplied by a data pack is not extended. Pools are only added,
 * never removed, so each mob keeps its normal drops and gets these on top. The keys are all
 * distinct, so a given table matches at most one branch even though the branches are separate ifs.
 */
package name.mite.be.event;

import java.util.List;

import name.mite.be.block.ModBlocks;
import name.mite.be.item.ModItems;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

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
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithEnchantedBonusCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public final class MobDrops {
	/**
	 * These four keys are built inline the same way table() builds the rest.
	 */
	private static final ResourceKey<LootTable> WITCH_LOOT_TABLE = ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", "entities/witch"));
	private static final ResourceKey<LootTable> WITHER_SKELETON_LOOT_TABLE = ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", "entities/wither_skeleton"));
	private static final ResourceKey<LootTable> WARDEN_LOOT_TABLE = ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", "entities/warden"));
	private static final ResourceKey<LootTable> ELDER_GUARDIAN_LOOT_TABLE = ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", "entities/elder_guardian"));
	/**
	 * The shard chance is 20% plus 5% per looting level, so Looting III gives 0.20 + 3 × 0.05 =
	 * 0.35.
	 */
	private static final float SHARD_BASE_CHANCE = 0.20F;
	private static final float SHARD_LOOTING_BONUS = 0.05F;

	private static final ResourceKey<LootTable> CAMEL_LOOT_TABLE = table("minecraft", "entities/camel");
	private static final ResourceKey<LootTable> WOLF_LOOT_TABLE = table("minecraft", "entities/wolf");

	/**
	 * The alexsmobs keys only match when tables under that namespace are loaded; otherwise their
	 * branches never fire.
	 */
	private static final ResourceKey<LootTable> WARPED_MOSCO_LOOT_TABLE = table("alexsmobs", "entities/warped_mosco");
	private static final ResourceKey<LootTable> TIGER_LOOT_TABLE = table("alexsmobs", "entities/tiger");
	private static final ResourceKey<LootTable> GRIZZLY_BEAR_LOOT_TABLE = table("alexsmobs", "entities/grizzly_bear");
	private static final ResourceKey<LootTable> RACCOON_LOOT_TABLE = table("alexsmobs", "entities/raccoon");
	private static final ResourceKey<LootTable> GAZELLE_LOOT_TABLE = table("alexsmobs", "entities/gazelle");
	private static final ResourceKey<LootTable> TASMANIAN_DEVIL_LOOT_TABLE = table("alexsmobs", "entities/tasmanian_devil");
	/**
	 * These eleven tables share one white-meat pool in the last branch; contains() compares keys
	 * by equality.
	 */
	private static final List<ResourceKey<LootTable>> BIRD_LOOT_TABLES = List.of(
		table("alexsmobs", "entities/bald_eagle"),
		table("alexsmobs", "entities/blue_jay"),
		table("alexsmobs", "entities/crow"),
		table("alexsmobs", "entities/emu"),
		table("alexsmobs", "entities/hummingbird"),
		table("alexsmobs", "entities/potoo"),
		table("alexsmobs", "entities/roadrunner"),
		table("alexsmobs", "entities/seagull"),
		table("alexsmobs", "entities/shoebill"),
		table("alexsmobs", "entities/sunbird"),
		table("alexsmobs", "entities/toucan")
	);

	private MobDrops() {
	}

	private static ResourceKey<LootTable> table(String namespace, String path) {
		return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(namespace, path));
	}

	/**
	 * Builds a one-entry pool whose count is a whole number from min to max inclusive, so camel
	 * meat at 3 to 5 drops 3, 4 or 5. Despite the name it is also used for leather.
	 */
	private static LootPool.Builder meatPool(Item item, float min, float max) {
		return LootPool.lootPool()
			.add(LootItem.lootTableItem(item).apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max))));
	}

	/**
	 * Builds a one-entry pool that always drops exactly count items.
	 */
	private static LootPool.Builder fixedPool(Item item, float count) {
		return LootPool.lootPool()
			.add(LootItem.lootTableItem(item).apply(SetItemCountFunction.setCount(ConstantValue.exactly(count))));
	}

	public static void initialize() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			if (source.isBuiltin() && WITCH_LOOT_TABLE.equals(key)) {
				// With no count function or condition, the pool drops one mercury on every witch
				// kill.
				LootPool.Builder mercuryPool = LootPool.lootPool()
					.add(LootItem.lootTableItem(ModItems.MERCURY));
				tableBuilder.withPool(mercuryPool);
			}
			if (source.isBuiltin() && WITHER_SKELETON_LOOT_TABLE.equals(key)) {
				// The chance condition sits on the entry, so the pool yields either one shard or
				// nothing.
				LootPool.Builder shardPool = LootPool.lootPool()
					.add(LootItem.lootTableItem(ModItems.WITHER_SKULL_SHARD)
						.when(LootItemRandomChanceWithEnchantedBonusCondition.randomChanceAndLootingBoost(registries, SHARD_BASE_CHANCE, SHARD_LOOTING_BONUS)));
				tableBuilder.withPool(shardPool);
			}
			if (source.isBuiltin() && WARDEN_LOOT_TABLE.equals(key)) {
				// Each warden kill drops one sift core talisman.
				tableBuilder.withPool(fixedPool(Talismans.item(TalismanType.SIFT_CORE), 1));
			}
			if (source.isBuiltin() && ELDER_GUARDIAN_LOOT_TABLE.equals(key)) {
				LootPool.Builder elementalCorePool = LootPool.lootPool()
					.add(LootItem.lootTableItem(ModItems.ELEMENTAL_CORE));
				tableBuilder.withPool(elementalCorePool);
			}
			if (source.isBuiltin() && WARPED_MOSCO_LOOT_TABLE.equals(key)) {
				// Separate pools make all three drops certain on each kill: 3 elemental obsidian,
				// 2 netherite scrap and 1 warped core.
				tableBuilder.withPool(fixedPool(ModBlocks.ELEMENTAL_OBSIDIAN.asItem(), 3));
				tableBuilder.withPool(fixedPool(Items.NETHERITE_SCRAP, 2));
				tableBuilder.withPool(fixedPool(ModItems.WARPED_CORE, 1));
			}
			if (source.isBuiltin() && CAMEL_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(meatPool(ModItems.CAMEL_MEAT, 3, 5));
			}
			if (source.isBuiltin() && WOLF_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(meatPool(ModItems.WOLF_MEAT, 1, 2));
			}
			if (source.isBuiltin() && GAZELLE_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(meatPool(ModItems.GAZELLE_MEAT, 1, 2));
			}
			if (source.isBuiltin() && TIGER_LOOT_TABLE.equals(key)) {
				tableBuilder.withPool(meatPool(ModItems.TIGER_MEAT, 1, 3));
			}
			if (source.isBuiltin() && GRIZZLY_BEAR_LOOT_TABLE.equals(key)) {
				// Two independent pools: 3 to 8 leather and 4 to 6 bear meat, rolled separately.
				tableBuilder.withPool(meatPool(Items.LEATHER, 3, 8));
				tableBuilder.withPool(meatPool(ModItems.BEAR_MEAT, 4, 6));
			}
			// Raccoon, tasmanian devil and the bird tables each gain 1 to 2 white meat.
			if (source.isBuiltin() && (
				RACCOON_LOOT_TABLE.equals(key)
					|| TASMANIAN_DEVIL_LOOT_TABLE.equals(key)
					|| BIRD_LOOT_TABLES.contains(key)
			)) {
				tableBuilder.withPool(meatPool(ModItems.WHITE_MEAT, 1, 2));
			}
		});
	}
}
