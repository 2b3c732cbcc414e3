/*
 * Runs cooked beef and a golden apple through the spoilage clock and checks that the beef rots at
 * exactly 240000 ticks, while the golden apple is never given spoil data and never spoils.
 */
package name.mite.be.spoilage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import name.mite.be.item.ModDataComponents;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SpoilTypeTest {
    @Test
    void cookedMeatKeepsTenDaysAndAGoldenAppleInSpoilageNeverNeverSpoils() {
        try (SpoilGame game = new SpoilGame()) {
            game.type("/give @s minecraft:cooked_beef 2");
            game.type("/give @s minecraft:golden_apple");
            // One tick short of 240000 the beef is still cooked, and the single next tick turns it
            // into rotten flesh.
            game.type("/tick step 239999");
            assertEquals(Items.COOKED_BEEF, game.slot(0).getItem());
            game.type("/tick step 1");
            assertEquals(Items.ROTTEN_FLESH, game.slot(0).getItem());
            game.type("/tick step 240000");
            assertEquals(Items.GOLDEN_APPLE, game.slot(1).getItem());
            // Even after 480000 ticks the golden apple carries no spoil data component at all.
            assertFalse(game.slot(1).has(ModDataComponents.SPOIL_DATA));
        }
    }
}
