/*
 * Summons a fire-biting mob near the player, steps the server until the player first loses health,
 * and checks that the player is then burning. For the hellhound it also checks a maximum health of
 * 30, that an offer of bones gives PASS, and that the hound ends untamed and adult.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BurningBiteTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void aDemonSpidersBiteSetsThePlayerOnFire() {
        game.run("/summon mite-be-2:demon_spider 0.5 64 1.5");
        // Waits up to 400 ticks for the first bite, since mobs find targets at random ticks. The
        // two asserts then tell a missed bite from a bite that did not burn.
        game.tickUntil(() -> game.player.getHealth() < game.player.getMaxHealth(), 400);
        assertTrue(game.player.getHealth() < 20.0F, "bitten");
        assertTrue(game.player.getRemainingFireTicks() > 0, "burning");
    }

    @Test
    void aHellhoundHuntsBitesWithFireAndCannotBeTamed() {
        game.run("/summon mite-be-2:hellhound 0.5 64 1.5");
        HellhoundEntity hound = game.only(ModEntities.HELLHOUND);
        assertEquals(30.0, hound.getAttributeValue(Attributes.MAX_HEALTH));
        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BONE, 64));
        // PASS means the interaction was not used, so the 64 bones in hand do not tame the hound.
        assertEquals(InteractionResult.PASS, hound.mobInteract(game.player, InteractionHand.MAIN_HAND));
        game.tickUntil(() -> game.player.getHealth() < game.player.getMaxHealth(), 400);
        assertTrue(game.player.getRemainingFireTicks() > 0, "burning");
        assertTrue(!hound.isTame() && !hound.isBaby());
    }
}
