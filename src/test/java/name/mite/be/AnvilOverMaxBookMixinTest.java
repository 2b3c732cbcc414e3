/*
 * Drives a real game session through CraftGame, typing commands and hand actions ("!useon",
 * "!click n") and reading the anvil menu's slots. The click pairs move the given items from slots
 * 30 and 31 into the inputs 0 and 1, and slot 2 holds the result. One test checks that a Sharpness
 * level above the maximum, on the book or the item, survives the merge and costs levels. The other
 * checks that a merge costing more levels than a copper anvil's tier allows is refused, while an
 * iron anvil accepts it.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.anvil.TieredAnvilMenu;
import name.mite.be.client.anvil.TieredAnvilScreen;
import name.mite.be.workbench.CraftGame;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class AnvilOverMaxBookMixinTest {
    /**
     * An item with no enchantments component reads as an empty set, so the result is 0 rather than
     * an error.
     */
    private static int sharpness(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                .getLevel(Enchantments.REGISTRY.getOrThrow(Enchantments.SHARPNESS));
    }

    @Test
    void anAboveMaxLevelOfTheBookOrTheItemIsKeptAndPaidForInLevels() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 mite-be-2:iron_anvil", "/give @s minecraft:diamond_sword",
                    "/give @s minecraft:enchanted_book[stored_enchantments={\"minecraft:sharpness\":6}]",
                    "!useon 1 64 0", "!click 30", "!click 0", "!click 31", "!click 1");
            assertInstanceOf(TieredAnvilScreen.class, Minecraft.getInstance().gui.screen());
            assertEquals(6, sharpness(game.menuSlot(2)));
            // With no levels the result cannot be taken, so nothing ends up carried.
            game.type("!click 2");
            assertTrue(game.player.containerMenu.getCarried().isEmpty(), "no levels, no taking");
            // The 10 levels leave 5 after taking the result, so this merge cost 5 levels.
            game.type("/experience add @s 10 levels", "!click 2");
            assertEquals(5, game.player.experienceLevel);
            // "!click 0" puts the taken Sharpness 6 sword back into the first input, and a
            // Sharpness 3 book then goes into the second.
            game.type("!click 0", "/give @s minecraft:enchanted_book[stored_enchantments={\"minecraft:sharpness\":3}]",
                    "!click 30", "!click 1");
            assertEquals(6, sharpness(game.menuSlot(2)), "the item's own above-max level is kept too");
        }
    }

    @Test
    void workCostingMoreLevelsThanTheAnvilsTierIsTooExpensive() {
        try (CraftGame game = new CraftGame()) {
            String sword = "/give @s minecraft:diamond_sword[enchantments={\"minecraft:sharpness\":5,\"minecraft:looting\":3,\"minecraft:unbreaking\":3}]";
            // Two identical swords are merged; the assertion message gives the work as 22 levels.
            game.type("/setblock 1 64 0 mite-be-2:copper_anvil", "/setblock 2 64 0 mite-be-2:iron_anvil", sword, sword,
                    "/experience add @s 30 levels", "!useon 1 64 0", "!click 30", "!click 0", "!click 31", "!click 1", "!click 2");
            assertTrue(((TieredAnvilMenu) game.player.containerMenu).isTooExpensive(), "22 levels on a copper anvil");
            assertTrue(game.player.containerMenu.getCarried().isEmpty());
            // The same clicks repeated on the iron anvil succeed: 30 levels minus 22 leaves 8.
            game.type("!close", "!useon 2 64 0", "!click 30", "!click 0", "!click 31", "!click 1", "!click 2");
            assertEquals(8, game.player.experienceLevel);
        }
    }
}
