/*
 * Tests a copper upgrade template that is activated by use. It costs 20 experience points: with 19
 * points, use prints how many are needed and the stack gains no QUALITY component. One more point
 * lets it activate, setting quality 0 and spending every point. CraftGame is closed by
 * try-with-resources after each test.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.item.ModDataComponents;
import name.mite.be.workbench.CraftGame;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class QualityTemplateActivationTest {
    @Test
    void aTemplateTakesItsTiersXpOrSaysHowMuchItNeeds() {
        try (CraftGame game = new CraftGame()) {
            game.type("/give @s mite-be-2:copper_upgrade_template", "/experience add @s 19 points");
            assertTrue(game.printed("!use").contains("Not enough experience: needs 20 XP points"));
            // The held stack is kept as a reference and checked again after the second use, so
            // activation must change this same stack in place.
            ItemStack template = game.player.getMainHandItem();
            assertFalse(template.has(ModDataComponents.QUALITY));
            game.type("/experience add @s 1 points", "!use");
            assertEquals(0, template.get(ModDataComponents.QUALITY));
            assertEquals(0, game.player.totalExperience);
        }
    }
}
