/*
 * Checks the pools the mod adds to the game's loot tables and to its own chest tables. It also
 * checks block drops from grass and sand, a cow's kill drops, and that a zombie killed by the
 * Wither leaves no wither rose. Loot is rolled straight into the player's inventory with /loot
 * give and counted across all slots. Random pools are retried a bounded number of times. The
 * server starts with the dev-mode property set.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Pools the mod adds to the game's loot tables, and no wither rose from the Wither's kills. */
class LootDropsTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * The initializer block above runs first, so the world is created with the property set.
     */
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    /** The host commands below need dev mode. */

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        // Cleared first, so getFirst in a test reads only this command's feedback.
        messages.clear();
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    /**
     * Totals the item over every slot, so split stacks and items in any slot all count; 0 if it is
     * absent.
     */
    private int count(Item item) {
        int count = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            count += player.getInventory().getItem(slot).is(item) ? player.getInventory().getItem(slot).getCount() : 0;
        }
        return count;
    }

    @Test
    void anAncientCityChestHoldsAncientMetal() {
        run("/loot give @s loot minecraft:chests/ancient_city");
        // The feedback must report a drop from that table, and the full message list is shown if
        // it does not.
        assertTrue(messages.getFirst().matches("Dropped \\d+ items from loot table minecraft:chests/ancient_city"), messages.toString());
        // The chest must give exactly one ancient metal.
        assertEquals(1, count(ModItems.ANCIENT_METAL));
    }

    @Test
    void theGamesMobTablesCarryTheModsPools() {
        run("/loot give @s loot minecraft:entities/witch");
        run("/loot give @s loot minecraft:entities/warden");
        run("/loot give @s loot minecraft:entities/elder_guardian");
        for (String animal : List.of("pig", "sheep", "chicken", "camel", "wolf")) {
            run("/loot give @s loot minecraft:entities/" + animal);
        }
        // The witch, warden and elder guardian tables each add one of these items. The five animal
        // tables together give exactly 3 bones.
        assertEquals(List.of(1, 1, 1, 1, 3), List.of(count(ModItems.MERCURY), count(Items.SCULK_CATALYST),
                count(ModItems.ELEMENTAL_CORE), count(Items.WET_SPONGE), count(Items.BONE)));
        assertTrue(count(ModItems.CAMEL_MEAT) >= 3 && count(ModItems.WOLF_MEAT) >= 1 && count(Items.PORKCHOP) >= 1);
        // The shard pool is random, so the table is rolled up to 100 times. Stopping at the first
        // shard is why the count must be exactly 1.
        for (int i = 0; i < 100 && count(ModItems.WITHER_SKULL_SHARD) == 0; i++) {
            run("/loot give @s loot minecraft:entities/wither_skeleton");
        }
        assertEquals(1, count(ModItems.WITHER_SKULL_SHARD));
    }

    @Test
    void theDungeonTablesHoldOverworldBooksNetherBooksAndUnderworldMaterials() {
        String[][] tables = {
                {"dungeon_knowledge_books", "knowledge_book_water_bag", "knowledge_book_scrolls", "knowledge_book_waystones", "knowledge_book_enchanting_infuser"},
                {"nether_knowledge_books", "knowledge_book_ender_eye", "knowledge_book_advanced_enchanting_infuser", "knowledge_book_bedrock_pulverizer"},
                {"overworld_underworld_dungeon_loot", "ancient_metal_nugget", "mithril_nugget", "hardstone_nugget", "ancient_metal", "mithril", "hardstone_ingot"}};
        // Each chest table is expected to yield one stack into an empty inventory, so table i's
        // item is read from slot i.
        for (int slot = 0; slot < tables.length; slot++) {
            run("/loot give @s loot mite-be-2:chests/" + tables[slot][0]);
            String id = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(player.getInventory().getItem(slot).getItem()).getPath();
            // Only the ids after the table name are allowed; a failure names the table and what it
            // gave.
            assertTrue(List.of(tables[slot]).subList(1, tables[slot].length).contains(id), tables[slot][0] + " gave " + id);
        }
    }

    @Test
    void shortGrassAndSandBrokenSometimesDropPlantFiberAndSalt() {
        // These drops are random too. Up to 200 rounds place and break grass and then sand,
        // stopping once both items have been counted.
        for (int i = 0; i < 200 && (count(ModItems.PLANT_FIBER) == 0 || count(ModItems.SALT) == 0); i++) {
            run("/setblock 1 64 0 minecraft:short_grass");
            Main.act(server, player, new String[] {"break", "1", "64", "0"});
            run("/setblock 1 64 0 minecraft:sand");
            Main.act(server, player, new String[] {"break", "1", "64", "0"});
        }
        assertTrue(count(ModItems.PLANT_FIBER) > 0 && count(ModItems.SALT) > 0);
    }

    @Test
    void aKilledCowDropsLeatherAndABone() {
        run("/summon minecraft:cow 2 64 0");
        run("/kill @e[type=minecraft:cow]");
        List<Item> dropped = new ArrayList<>();
        // A killed mob's drops are item entities in the world, so the overworld's entities are
        // scanned rather than the inventory.
        for (Entity entity : server.overworld().getAllEntities()) {
            if (entity instanceof ItemEntity item) {
                dropped.add(item.getItem().getItem());
            }
        }
        assertTrue(dropped.containsAll(List.of(Items.LEATHER, Items.BONE)), dropped.toString());
    }

    @Test
    void whatTheWitherKillsLeavesNoWitherRose() {
        run("/summon minecraft:wither 5 64 0");
        run("/summon minecraft:zombie 4 64 0");
        // The 100 damage is credited to the Wither. After the zombie dies, its block at 4 64 0
        // must still be air.
        run("/damage @e[type=minecraft:zombie,limit=1] 100 minecraft:generic by @e[type=minecraft:wither,limit=1]");
        assertEquals(Blocks.AIR, server.overworld().getBlockState(new BlockPos(4, 64, 0)).getBlock());
    }
}
