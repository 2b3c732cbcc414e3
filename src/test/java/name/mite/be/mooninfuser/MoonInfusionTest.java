/*
 * Infuses a diamond chestplate with moon essence in the moon infuser until no more boosts are
 * taken. The test then equips the chestplate and checks that the stored boosts lower the damage
 * taken.
 */
package name.mite.be.mooninfuser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.workbench.CraftGame;

import net.minecraft.world.entity.EquipmentSlot;

import org.junit.jupiter.api.Test;

class MoonInfusionTest {
    @Test
    void essenceBoostsDiamondArmourUpToTwentyTimesAndTheWornBoostsCutDamage() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 mite-be-2:moon_infuser", "/give @s minecraft:diamond_chestplate",
                    "/give @s mite-be-2:moon_essence 21", "!useon 1 64 0", "!click 30", "!click 0", "!click 31", "!click 1");
            // Each round takes the boosted chestplate from slot 2 and puts it back into slot 0,
            // spending one essence; 20 rounds leave 1 of the 21 essence.
            for (int i = 0; i < 20; i++) {
                game.type("!click 2", "!click 0");
            }
            // After twenty boosts no result is offered, so the 21st essence stays unused.
            assertTrue(game.menuSlot(2).isEmpty());
            assertEquals(1, game.menuSlot(1).getCount());
            // The chestplate is equipped from the cursor, and one tick lets the worn boosts apply.
            game.type("!close", "!click 36", "!click 6", "/tick step 1");
            assertEquals(20, MoonInfusion.boostCount(game.player.getItemBySlot(EquipmentSlot.CHEST)));
            float health = game.player.getHealth();
            game.type("/damage @s 4");
            // A hit of 4 takes only 3.8 health, so the worn chestplate together with its boosts
            // saves 0.2.
            assertEquals(health - 3.8F, game.player.getHealth(), 1e-5);
        }
    }
}
