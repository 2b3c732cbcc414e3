/*
 * Opens the mod's woodcutter with an oak log and oak planks, checks that the woodcutter's menu and
 * screen are open, and takes outputs with a menu button, a shift-click and a mouse click on the
 * screen. A log offers one output, the planks, and planks offer nine forms.
 */
package name.mite.be.woodcutter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import name.mite.be.client.woodcutter.WoodcutterScreen;
import name.mite.be.workbench.CraftGame;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class WoodcutterMenuTest {
    @Test
    void aLogOffersFourPlanksAndPlanksOfferTheirFormsEachTakenByItsButtonOrAClickOnIt() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 mite-be-2:woodcutter", "/give @s minecraft:oak_log", "/give @s minecraft:oak_planks",
                    "!useon 1 64 0", "!click 29", "!click 0");
            WoodcutterMenu menu = assertInstanceOf(WoodcutterMenu.class, game.player.containerMenu);
            assertInstanceOf(WoodcutterScreen.class, Minecraft.getInstance().gui.screen());
            assertEquals(1, menu.getOutputs().size());
            // Button 0 picks the planks and the shift-click moves them from result slot 1 into the
            // inventory.
            game.type("!button 0", "!click 1 shift");
            // The 4 new planks join the plank already there, making 5, and the single log is used
            // up.
            assertEquals(5, game.menuSlot(30).getCount());
            assertEquals(0, game.menuSlot(0).getCount());
            game.type("!click 30", "!click 0");
            assertEquals(9, menu.getOutputs().size());
            game.type("!mouse 194 52", "!click 1"); // a click on the second button of the screen, at 125 + 52 + 16, 37 + 14
            assertEquals(Items.OAK_SLAB, menu.getCarried().getItem());
            // A single plank gives 2 slabs, carried on the cursor.
            assertEquals(2, menu.getCarried().getCount());
        }
    }
}
