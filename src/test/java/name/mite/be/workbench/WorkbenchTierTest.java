package name.mite.be.workbench;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.knowledge.KnowledgeBook;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.block.CrafterBlock;

import org.junit.jupiter.api.Test;

class WorkbenchTierTest {
    /** Lays two iron ingots as shears (an iron-tier recipe) in the open grid, whose first slot is gridStart. */
    private static ItemStack shearsResult(CraftGame game, int gridStart, int gridWidth, int hotbarStart) {
        game.type("!click " + hotbarStart, "!click " + (gridStart + 1) + " right", "!click " + (gridStart + gridWidth) + " right",
                "!click " + hotbarStart);
        return game.menuSlot(0);
    }

    @Test
    void anIronRecipeNeedsAnIronWorkbench() {
        try (CraftGame game = new CraftGame()) {
            game.type("/give @s minecraft:iron_ingot 8", "/setblock 1 64 0 mite-be-2:copper_workbench",
                    "/setblock 2 64 0 mite-be-2:iron_workbench", "/setblock 0 64 2 minecraft:crafting_table");
            assertTrue(shearsResult(game, 1, 2, 36).isEmpty());
            game.type("!close", "!useon 1 64 0");
            assertTrue(shearsResult(game, 1, 3, 37).isEmpty());
            game.type("!close", "!useon 2 64 0");
            assertEquals(Items.SHEARS, shearsResult(game, 1, 3, 37).getItem());
            game.type("!close", "!useon 0 64 2");
            assertEquals(Items.SHEARS, shearsResult(game, 1, 3, 37).getItem());
            game.type("!click 0");
            assertEquals(Items.SHEARS, game.player.containerMenu.getCarried().getItem());
            assertTrue(game.menuSlot(2).isEmpty() && game.menuSlot(4).isEmpty());
        }
    }

    @Test
    void theCrafterCraftsUpToItsTierButNoKnowledgeBookResult() {
        try (CraftGame game = new CraftGame()) {
            ServerLevel level = (ServerLevel) game.player.level();
            assertTrue(CrafterBlock.getPotentialResults(level, CraftingInput.of(2, 2,
                    List.of(ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), new ItemStack(Items.IRON_INGOT), ItemStack.EMPTY))).isPresent());
            KnowledgeBook.ENDER_EYE.learn(game.player);
            assertTrue(CrafterBlock.getPotentialResults(level, CraftingInput.of(2, 1,
                    List.of(new ItemStack(Items.ENDER_PEARL), new ItemStack(Items.BLAZE_POWDER)))).isEmpty());
        }
    }
}
