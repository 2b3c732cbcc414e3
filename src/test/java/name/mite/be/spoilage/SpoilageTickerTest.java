/*
 * Checks that raw beef in the inventory keeps its single age entry until the 120000th tick and
 * then turns into rotten flesh, keeping the full count of the stack.
 */
package name.mite.be.spoilage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import name.mite.be.item.ModDataComponents;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SpoilageTickerTest {
    @Test
    void rawBeefInTheInventoryTurnsToRottenFleshAfterFiveDays() {
        try (SpoilGame game = new SpoilGame()) {
            game.type("/give @s minecraft:beef 4");
            game.type("/tick step 119999");
            // One tick before the limit the stack still holds one entry: 4 items made at tick 0.
            assertEquals(List.of(new SpoilData.Entry(0L, 4)), game.slot(0).get(ModDataComponents.SPOIL_DATA).entries());
            game.type("/tick step 1");
            assertEquals(Items.ROTTEN_FLESH, game.slot(0).getItem());
            // The whole stack of 4 rots at once and keeps its count.
            assertEquals(4, game.slot(0).getCount());
        }
    }
}
