/*
 * Stores raw beef in a fridge or a freezer through its menu, lets the game run for days and takes
 * the beef back. The results show the fridge slowing spoilage and the freezer turning the beef
 * into frozen, uneatable beef that thaws a day after it leaves.
 */
package name.mite.be.spoilage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FoodStorageBlockEntityTest {
    /** Opens the storage at 2 64 0 and moves the beef in the first hotbar slot into its first slot. */
    private static void storeBeef(SpoilGame game, String block) {
        game.type("/give @s minecraft:beef 4");
        game.type("/setblock 2 64 0 " + block);
        game.type("!useon 2 64 0");
        game.type("!click 54");
        game.type("!click 0");
    }

    /** Takes the stored stack back into the first hotbar slot and closes the screen. */
    private static void takeBack(SpoilGame game) {
        game.type("!click 0");
        game.type("!click 54");
        game.type("!close");
    }

    @Test
    void beefInAFridgeLastsThreeTimesAsLong() {
        try (SpoilGame game = new SpoilGame()) {
            storeBeef(game, "mite-be-2:fridge");
            assertTrue(game.slot(0).isEmpty());
            // Raw beef rots after 120000 ticks in the inventory; at a third of the speed, 340000
            // ticks in the fridge count as about 113333, so the beef is still fresh when taken
            // back.
            game.type("/tick step 340000");
            takeBack(game);
            assertEquals(Items.BEEF, game.slot(0).getItem());
            game.type("/tick step 20000");
            // 20000 more ticks outside bring its age to about 133333, past 120000, so it has
            // rotted.
            assertEquals(Items.ROTTEN_FLESH, game.slot(0).getItem());
        }
    }

    @Test
    void beefInAFreezerFreezesUneatableAndThawsADayAfterItLeaves() {
        try (SpoilGame game = new SpoilGame()) {
            storeBeef(game, "mite-be-2:freezer");
            game.type("/tick step 240000");
            takeBack(game);
            assertEquals("Frozen Raw Beef", game.slot(0).getHoverName().getString());
            // Frozen beef has no consumable component, which is what makes it uneatable.
            assertFalse(game.slot(0).has(DataComponents.CONSUMABLE));
            // A day of 24000 ticks plus 20 is enough for the frozen beef to thaw back into plain,
            // edible raw beef.
            game.type("/tick step 24020");
            assertTrue(game.slot(0).has(DataComponents.CONSUMABLE));
            assertEquals(Items.BEEF, game.slot(0).getItem());
        }
    }
}
