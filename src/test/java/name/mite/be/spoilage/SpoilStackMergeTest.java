/*
 * Gives raw beef at two different times so that both batches merge into one stack with a recorded
 * age per batch. A right-click split and a drag then show that the ages are carried with the items
 * that move and that the oldest items leave first.
 */
package name.mite.be.spoilage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import name.mite.be.item.ModDataComponents;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** SpoilStackMergeMixin and SpoilDragMixin: stacks of different ages merge, and their ages go with the items. */
class SpoilStackMergeTest {
    private static List<SpoilData.Entry> ages(ItemStack stack) {
        return stack.get(ModDataComponents.SPOIL_DATA).entries();
    }

    @Test
    void beefOfTwoDaysMergesKeepingBothAgesAndSplitsOrDragsOutTheOldestFirst() {
        try (SpoilGame game = new SpoilGame()) {
            game.type("/give @s minecraft:beef 4");
            game.type("/tick step 48000");
            game.type("/give @s minecraft:beef 2");
            // Each entry pairs the tick an item was made with a count: 4 made at tick 0 and 2 at
            // tick 48000.
            assertEquals(List.of(new SpoilData.Entry(0L, 4), new SpoilData.Entry(48000L, 2)), ages(game.slot(0)));

            // A right-click picks up half of the 6, namely 3, and those 3 all come from the oldest
            // entry.
            game.type("!click 36 right");
            assertEquals(List.of(new SpoilData.Entry(0L, 3)), ages(game.player.containerMenu.getCarried()));
            assertEquals(List.of(new SpoilData.Entry(0L, 1), new SpoilData.Entry(48000L, 2)), ages(game.slot(0)));

            // The first click puts the 3 back, merging them into the tick 0 entry; the second
            // picks up the whole stack of 6.
            game.type("!click 36");
            game.type("!click 36");
            // Dragging over two slots deals 3 to each: the first slot gets the three oldest, and
            // the second gets the last old one and the two newer ones.
            game.type("!drag 37 38");
            assertEquals(List.of(new SpoilData.Entry(0L, 3)), ages(game.slot(1)));
            assertEquals(List.of(new SpoilData.Entry(0L, 1), new SpoilData.Entry(48000L, 2)), ages(game.slot(2)));
        }
    }
}
