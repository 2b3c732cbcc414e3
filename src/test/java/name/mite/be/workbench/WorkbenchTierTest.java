/*
 * Drives a scripted game with chat commands and menu clicks to check that shears, an iron-tier
 * recipe, craft only at a station of high enough tier. Shears fail in the player's own 2x2 grid
 * and at a copper workbench, and succeed at an iron workbench, a crafting table and a powered
 * crafter; each check reads menu slot 0 after shearsResult.
 */
package name.mite.be.workbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class WorkbenchTierTest {
    /** Lays two iron ingots as shears (an iron-tier recipe) in the open grid, whose first slot is gridStart. */
    private static ItemStack shearsResult(CraftGame game, int gridStart, int gridWidth, int hotbarStart) {
        // Picks up the stack in the first hotbar slot, right-clicks one ingot into the grid's
        // second cell and one into the first cell of its second row (a diagonal in both a 2x2 and
        // a 3x3 grid), then puts the rest back.
        game.type("!click " + hotbarStart, "!click " + (gridStart + 1) + " right", "!click " + (gridStart + gridWidth) + " right",
                "!click " + hotbarStart);
        return game.menuSlot(0);
    }

    @Test
    void anIronRecipeNeedsAnIronWorkbench() {
        try (CraftGame game = new CraftGame()) {
            game.type("/give @s minecraft:iron_ingot 8", "/setblock 1 64 0 mite-be-2:copper_workbench",
                    "/setblock 2 64 0 mite-be-2:iron_workbench", "/setblock 0 64 2 minecraft:crafting_table");
            // With no block open this is the player's inventory menu: grid in slots 1-4, hotbar
            // from 36.
            assertTrue(shearsResult(game, 1, 2, 36).isEmpty());
            game.type("!close", "!useon 1 64 0");
            // A workbench menu has a 3x3 grid in slots 1-9, so its hotbar starts at 37.
            assertTrue(shearsResult(game, 1, 3, 37).isEmpty());
            game.type("!close", "!useon 2 64 0");
            assertEquals(Items.SHEARS, shearsResult(game, 1, 3, 37).getItem());
            game.type("!close", "!useon 0 64 2");
            assertEquals(Items.SHEARS, shearsResult(game, 1, 3, 37).getItem());
            game.type("!click 0");
            assertEquals(Items.SHEARS, game.player.containerMenu.getCarried().getItem());
            // Taking the result used up the one ingot in each of cells 2 and 4.
            assertTrue(game.menuSlot(2).isEmpty() && game.menuSlot(4).isEmpty());
        }
    }

    @Test
    void aPoweredCrafterCraftsUpToItsTierButNoKnowledgeBookResult() {
        try (CraftGame game = new CraftGame()) {
            // The crafter's hotbar starts at 36; the redstone block beside it powers it, and the
            // shears are expected to reach hotbar slot 0, which was emptied when both ingots went
            // into the grid.
            game.type("/setblock 1 64 0 minecraft:crafter", "/give @s minecraft:iron_ingot 2", "!useon 1 64 0",
                    "!click 36", "!click 1 right", "!click 3 right", "!close", "/setblock 2 64 0 minecraft:redstone_block", "/tick step 5");
            assertEquals(Items.SHEARS, game.player.getInventory().getItem(0).getItem());
            // Clearing the power first lets the next redstone block power the crafter anew; the
            // pearl and the blaze powder land in hotbar slots 1 and 2.
            game.type("/setblock 2 64 0 minecraft:air", "/give @s minecraft:ender_pearl", "/give @s minecraft:blaze_powder",
                    "!useon 1 64 0", "!click 37", "!click 0", "!click 38", "!click 1", "!close",
                    "/setblock 2 64 0 minecraft:redstone_block", "/tick step 5");
            // The pearl is expected to stay in cell 0, uncrafted; a block entity that is not a
            // Container gives null and fails the check.
            assertEquals(Items.ENDER_PEARL, game.player.level().getBlockEntity(new BlockPos(1, 64, 0)) instanceof Container grid
                    ? grid.getItem(0).getItem() : null);
            assertTrue(game.player.getInventory().getItem(1).isEmpty());
        }
    }
}
