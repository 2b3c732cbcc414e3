/*
 * Crafts rotten flesh with a flint knife in the inventory grid and checks that the result is
 * leather, and that the knife stays in the grid with one point of wear instead of being used up.
 */
package name.mite.be.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.item.ModItems;
import name.mite.be.workbench.CraftGame;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RottenFleshCuttingRecipeTest {
    @Test
    void rottenFleshAndAKnifeGiveLeatherAndWearTheKnife() {
        try (CraftGame game = new CraftGame()) {
            // The flesh goes into grid slot 1 and the knife into grid slot 2.
            game.type("/give @s minecraft:rotten_flesh", "/give @s mite-be-2:flint_knife", "!click 36", "!click 1", "!click 37", "!click 2");
            assertEquals(Items.LEATHER, game.menuSlot(0).getItem());
            game.type("!click 0");
            assertEquals(Items.LEATHER, game.player.containerMenu.getCarried().getItem());
            assertEquals(ModItems.FLINT_KNIFE, game.menuSlot(2).getItem());
            // The knife stays in grid slot 2 with damage 1.
            assertEquals(1, game.menuSlot(2).getDamageValue());
        }
    }
}
