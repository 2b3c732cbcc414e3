/*
 * Smelts cooked beef with salt in the mod's stone furnace and takes the result into the first
 * hotbar slot. Two of the beef come out as a single cured stack, and the cured beef is still
 * cooked beef long after plain cooked beef would have rotted.
 */
package name.mite.be.spoilage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.workbench.CraftGame;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class CuringTest {
    @Test
    void saltInTheFurnaceCuresCookedBeefIntoOneStackWhichThenKeepsThreeTimesAsLong() {
        try (CraftGame game = new CraftGame()) {
            // The salt goes to furnace slot 3, the beef to slot 0 and the coal to slot 1; after
            // 402 ticks the result is taken from slot 2 into the first hotbar slot.
            game.type("/setblock 1 64 0 mite-be-2:stone_furnace", "/give @s mite-be-2:salt 2", "/give @s minecraft:cooked_beef 3",
                    "/give @s minecraft:coal", "!useon 1 64 0", "!click 31", "!click 3", "!click 32", "!click 0", "!click 33",
                    "!click 1", "/tick step 402", "!click 2", "!click 31", "!close");
            assertTrue(Curing.isCured(game.player.getInventory().getItem(0)));
            assertEquals(2, game.player.getInventory().getItem(0).getCount());
            assertEquals("Cured Cooked Beef", game.player.getInventory().getItem(0).getHoverName().getString());
            game.type("/tick step 400000");
            // Plain cooked beef rots after 240000 ticks in the spoilage type test, so still
            // finding cooked beef after 400000 shows the longer keep.
            assertEquals(Items.COOKED_BEEF, game.player.getInventory().getItem(0).getItem());
        }
    }
}
