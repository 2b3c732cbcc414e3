/*
 * Combines the radiation protection blueprint, a diamond chestplate and a hardstone ingot in the
 * smithing table. The test checks that the taken result is a protected diamond chestplate and that
 * the blueprint and ingot slots are used up.
 */
package name.mite.be.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.event.PoisonRainProtection;
import name.mite.be.workbench.CraftGame;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RadiationProtectionRecipeTest {
    @Test
    void theBlueprintAndAHardstoneIngotMakeDiamondArmourRadiationProtected() {
        try (CraftGame game = new CraftGame()) {
            game.type("/setblock 1 64 0 minecraft:smithing_table", "/give @s mite-be-2:radiation_protection_blueprint",
                    "/give @s minecraft:diamond_chestplate", "/give @s mite-be-2:hardstone_ingot", "!useon 1 64 0",
                    "!click 31", "!click 0", "!click 32", "!click 1", "!click 33", "!click 2", "!click 3");
            // The last click took the result onto the cursor, so the armour is read from the
            // carried stack rather than a slot.
            ItemStack armour = game.player.containerMenu.getCarried();
            assertEquals(Items.DIAMOND_CHESTPLATE, armour.getItem());
            assertTrue(PoisonRainProtection.isProtected(armour));
            // The blueprint in slot 0 and the ingot in slot 2 are both used up by taking the
            // result.
            assertTrue(game.menuSlot(0).isEmpty() && game.menuSlot(2).isEmpty());
        }
    }
}
