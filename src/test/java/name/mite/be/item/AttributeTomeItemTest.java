/*
 * Checks that the attribute tome refuses without enough experience, then, after 1395 points,
 * raises one randomly chosen stat to 1 point. It also checks that the gain and the first-use
 * advancement are printed and that one of the two tomes is used up.
 */
package name.mite.be.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.stats.StatType;
import name.mite.be.workbench.CraftGame;

import org.junit.jupiter.api.Test;

class AttributeTomeItemTest {
    @Test
    void theTomeBuysARandomSkillPointForThirtyLevels() {
        try (CraftGame game = new CraftGame()) {
            game.type("/give @s mite-be-2:attribute_tome 2");
            assertTrue(game.printed("!use").contains("Not enough experience (30 Levels / 1395 XP needed)"));
            game.type("/experience add @s 1395 points");
            String printed = game.printed("!use");
            // The roll is random, so the stat is found afterwards as the first one holding 1
            // point, and its display name must then appear in the printed gain.
            StatType rolled = StatType.all().stream().filter(type -> type.getPoints(game.player) == 1).findFirst().orElseThrow();
            assertTrue(printed.contains("+1 " + rolled.getDisplayName() + " [1/20]"));
            assertTrue(printed.contains("Player has made the advancement [mite-be-2:main/first_tome_use]"));
            assertEquals(1, game.player.getMainHandItem().getCount());
        }
    }
}
