/*
 * Tests the tiered furnaces through CraftGame by clicking stacks between the player's inventory
 * and the furnace menu. Menu slot 0 holds the input, slot 1 the fuel, slot 2 the output and slot 3
 * the mould. Oak planks give no heat. Coal alone does not smelt raw iron, but with the obsidian
 * ingot mould an iron ingot comes out and the mould takes 1 damage. The nether furnace is lit with
 * no fuel at all.
 */
package name.mite.be.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.item.ModItems;
import name.mite.be.workbench.CraftGame;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class TieredFurnaceBlockEntityTest {
    @Test
    void rawIronSmeltsOnlyWithTheMouldWhichWearsAndWoodGivesNoHeat() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 mite-be-2:stone_furnace", "/give @s minecraft:raw_iron 2", "/give @s minecraft:oak_planks 4",
                    "/give @s minecraft:coal", "/give @s mite-be-2:obsidian_ingot_mould", "!useon 1 64 0",
                    "!click 31", "!click 0", "!click 32", "!click 1", "/tick step 300");
            // Both raw iron are still in the input after 300 ticks with planks as the fuel.
            assertEquals(2, game.menuSlot(0).getCount());
            game.type("!click 1", "!click 32", "!click 33", "!click 1", "/tick step 300");
            // Coal now replaces the planks, but with no mould the output stays empty.
            assertTrue(game.menuSlot(2).isEmpty());
            game.type("!click 34", "!click 3", "/tick step 201");
            assertEquals(Items.IRON_INGOT, game.menuSlot(2).getItem());
            assertEquals(ModItems.OBSIDIAN_INGOT_MOULD, game.menuSlot(3).getItem());
            // One ingot made gives the mould a damage value of 1.
            assertEquals(1, game.menuSlot(3).getDamageValue());
        }
    }

    @Test
    void theNetherFurnaceIsAlwaysLit() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 mite-be-2:nether_furnace", "/tick step 1", "!useon 1 64 0");
            // The open menu is cast to TieredFurnaceMenu to read its lit state, one tick after the
            // block was placed and with no fuel given.
            assertTrue(((TieredFurnaceMenu) game.player.containerMenu).isLit());
        }
    }
}
