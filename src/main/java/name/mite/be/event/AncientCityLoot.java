/*
 * Appends two pools to the vanilla Ancient City chest loot table. One pool always yields a single
 * ancient metal; the other rolls zero to three times, and each roll picks either mithril or a
 * diamond.
 */
package name.mite.be.event;

import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Adds ancient metal, mithril and diamond pools to Ancient City chests.
 */
public final class AncientCityLoot {
	private static final ResourceKey<LootTable> ANCIENT_CITY_LOOT_TABLE = ResourceKey.create(
			Registries.LOOT_TABLE,
			Identifier.fromNamespaceAndPath("minecraft", "chests/ancient_city"));

	private AncientCityLoot() {
	}

	public static void initialize() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Only the built-in table is changed, so a data pack that replaces it is left alone.
			if (!source.isBuiltin() || !ANCIENT_CITY_LOOT_TABLE.equals(key)) {
				return;
			}
			tableBuilder.withPool(LootPool.lootPool()
					.add(LootItem.lootTableItem(ModItems.ANCIENT_METAL)));
			// Equal weights of 1 give each roll an even chance of mithril or diamond; three rolls
			// could give, for example, two mithril and one diamond.
			tableBuilder.withPool(LootPool.lootPool()
					.setRolls(UniformGenerator.between(0, 3))
					.add(LootItem.lootTableItem(ModItems.MITHRIL)
							.setWeight(1))
					.add(LootItem.lootTableItem(Items.DIAMOND)
							.setWeight(1)));
		});
	}
}
