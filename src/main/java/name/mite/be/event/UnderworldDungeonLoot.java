/*
 * Hooks loot-table modification and sorts each built-in table key into one of four cases by set
 * membership. Overworld and nether chests each get one roll on the shared underworld table plus
 * one roll on their own knowledge book table. The "an" grand bastion chests get the nether book
 * roll only. The simple dungeon chest gets the dungeon rolls plus a chance at ancient metal. Every
 * addition is a separate pool appended to the table, so the existing pools keep their own rolls.
 */
package name.mite.be.event;

import java.util.Set;

import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Adds underworld loot and knowledge books to vanilla dungeon, mineshaft, bastion and nether fortress
 * chests, and knowledge books to the grand bastion chests of the "an" namespace.
 */
public final class UnderworldDungeonLoot {

    /**
     * Chance per simple dungeon chest of one ancient metal: 0.08 means about 8 chests in 100.
     */
    private static final double DUNGEON_MATERIAL_RATE = 0.08;

    private static final ResourceKey<LootTable> SIMPLE_DUNGEON_LOOT_TABLE = ResourceKey.create(
            Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", "chests/simple_dungeon"));

    private static final ResourceKey<LootTable> DUNGEON_KNOWLEDGE_BOOKS =
            ResourceKey.create(Registries.LOOT_TABLE,
                    Identifier.fromNamespaceAndPath("mite-be-2", "chests/dungeon_knowledge_books"));

    private static final ResourceKey<LootTable> NETHER_KNOWLEDGE_BOOKS =
            ResourceKey.create(Registries.LOOT_TABLE,
                    Identifier.fromNamespaceAndPath("mite-be-2", "chests/nether_knowledge_books"));

    private static final ResourceKey<LootTable> OVERWORLD_UNDERWORLD_LOOT =
            ResourceKey.create(Registries.LOOT_TABLE,
                    Identifier.fromNamespaceAndPath("mite-be-2", "chests/overworld_underworld_dungeon_loot"));
    /**
     * Holds only the mineshaft chest. The simple dungeon is kept out of this set and handled last,
     * so it can also receive ancient metal.
     */
    private static final Set<ResourceKey<LootTable>> OVERWORLD_CHESTS = Set.of(
            vanillaChest("abandoned_mineshaft"));

    private static final Set<ResourceKey<LootTable>> NETHER_CHESTS = Set.of(
            vanillaChest("bastion_treasure"), vanillaChest("bastion_other"),
            vanillaChest("bastion_bridge"), vanillaChest("bastion_hoglin_stable"),
            vanillaChest("nether_bridge"));

    /**
     * These chests receive books but no underworld loot roll.
     */
    private static final Set<ResourceKey<LootTable>> AMETHYST_NETHER_CHESTS = Set.of(
            modChest("an", "grand_bastion/armory"),
            modChest("an", "grand_bastion/bone"),
            modChest("an", "grand_bastion/brewery"),
            modChest("an", "grand_bastion/explosive"),
            modChest("an", "grand_bastion/supply"),
            modChest("an", "grand_bastion/treasure"));

    /**
     * Prepends chests/, so modChest("an", "grand_bastion/bone") names the table
     * an:chests/grand_bastion/bone.
     */
    private static ResourceKey<LootTable> modChest(String namespace, String name) {
        return ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(namespace, "chests/" + name));
    }

    private static ResourceKey<LootTable> vanillaChest(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath("minecraft", "chests/" + name));
    }

    private UnderworldDungeonLoot() {
    }

    public static void initialize() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Only tables from built-in sources are changed, so a data pack that replaces one of
            // these tables keeps its own contents without the extra pools.
            if (!source.isBuiltin()) {
                return;
            }
            // Each branch returns after its additions, so the checks form an exclusive chain and
            // only the simple dungeon key reaches the code at the end.
            if (OVERWORLD_CHESTS.contains(key)) {
                addUnderworldLoot(tableBuilder);
                addBooks(tableBuilder, DUNGEON_KNOWLEDGE_BOOKS);
                return;
            }
            if (NETHER_CHESTS.contains(key)) {
                addUnderworldLoot(tableBuilder);
                addBooks(tableBuilder, NETHER_KNOWLEDGE_BOOKS);
                return;
            }
            if (AMETHYST_NETHER_CHESTS.contains(key)) {
                addBooks(tableBuilder, NETHER_KNOWLEDGE_BOOKS);
                return;
            }
            if (!SIMPLE_DUNGEON_LOOT_TABLE.equals(key)) {
                return;
            }

            // A pool with the default single roll whose only entry passes the random-chance
            // condition 8% of the time, so the chest gains at most one ancient metal from it.
            tableBuilder.withPool(LootPool.lootPool()
                    .add(LootItem.lootTableItem(ModItems.ANCIENT_METAL)
                            .when(LootItemRandomChanceCondition.randomChance((float) DUNGEON_MATERIAL_RATE))));
            addUnderworldLoot(tableBuilder);
            addBooks(tableBuilder, DUNGEON_KNOWLEDGE_BOOKS);
        });
    }

    // A single roll on the shared overworld/underworld loot table, serving
    // overworld and nether dungeons alike.
    private static void addUnderworldLoot(LootTable.Builder tableBuilder) {
        tableBuilder.withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .add(NestedLootTable.lootTableReference(OVERWORLD_UNDERWORLD_LOOT)));
    }

    // A single roll on a shared knowledge book table.
    private static void addBooks(LootTable.Builder tableBuilder, ResourceKey<LootTable> books) {
        tableBuilder.withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .add(NestedLootTable.lootTableReference(books)));
    }
}
