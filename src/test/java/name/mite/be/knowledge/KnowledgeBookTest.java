/*
 * Puts an ender pearl and blaze powder in the inventory crafting grid before and after the
 * eye-of-ender knowledge book is used. The result slot stays empty until the book has been read
 * and used up, and then offers an ender eye.
 */
package name.mite.be.knowledge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.workbench.CraftGame;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class KnowledgeBookTest {
    @Test
    void theEyeOfEnderIsCraftedOnlyOnceItsBookIsRead() {
        try (CraftGame game = new CraftGame()) {
            // Each pickup, right-click and put-back moves a single item from a hotbar stack into
            // grid slot 1 or 2 and returns the rest.
            game.type("/give @s minecraft:ender_pearl 2", "/give @s minecraft:blaze_powder 2",
                    "/give @s mite-be-2:knowledge_book_ender_eye", "!click 36", "!click 1 right", "!click 36", "!click 37",
                    "!click 2 right", "!click 37");
            assertTrue(game.menuSlot(0).isEmpty());
            // The third hotbar slot holds the book, at inventory index 2, and that index is empty
            // once the book has been used.
            game.type("!close", "!slot 3", "!use");
            assertTrue(game.player.getInventory().getItem(2).isEmpty());
            game.type("!click 36", "!click 1 right", "!click 36", "!click 37", "!click 2 right", "!click 37");
            assertEquals(Items.ENDER_EYE, game.menuSlot(0).getItem());
        }
    }
}
