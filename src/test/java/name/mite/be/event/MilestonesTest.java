/*
 * Checks advancements granted in CraftGame runs. Maxing every skill grants Legendary Scholar and
 * leaves the player at exactly level 100. Passing day five grants its own advancement, and so does
 * a blood moon. Each game is closed by try-with-resources.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.stats.StatType;
import name.mite.be.workbench.CraftGame;

import org.junit.jupiter.api.Test;

class MilestonesTest {
    @Test
    void maxedSkillsMakeTheLegendaryScholarOnceWorthAHundredLevels() {
        try (CraftGame game = new CraftGame()) {
            StatType.all().forEach(type -> type.setPoints(game.player, StatType.MAX_POINTS));
            assertTrue(game.printed("/tick step 40").contains("Player has made the advancement [mite-be-2:main/legendary_scholar]"));
            assertEquals(100, game.player.experienceLevel);
        }
    }

    @Test
    void theClockPassingDayFiveAndABloodMoonMakeTheirAdvancements() {
        try (CraftGame game = new CraftGame()) {
            // Twenty ticks at the start must grant nothing, so the later grants come from the time
            // and moon changes.
            assertFalse(game.printed("/tick step 20").contains("has made the advancement"));
            // 120000 ticks is five days of 24000.
            String printed = game.printed("/time set 120000", "/tick step 20", "/moonphase set bloodmoon", "/tick step 20");
            assertTrue(printed.contains("[mite-be-2:origin/day_5_some_gear]"), printed);
            assertTrue(printed.contains("[mite-be-2:main/bloodmoon_1_it_comes]"), printed);
        }
    }
}
