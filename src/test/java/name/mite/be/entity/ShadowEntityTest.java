/*
 * Checks that a shadow the player looks straight at is removed once watched long enough, and that
 * the player then gets a cooldown end tick. A shadow behind the player must stay and refuse
 * damage.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.attachment.ModAttachments;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ShadowEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void vanishesAfterBeingWatchedFiveSecondsAndSetsTheCooldown() {
        // The player looks south (+z), straight at it.
        game.run("/summon mite-be-2:shadow 0.5 64 6.5");
        ShadowEntity shadow = game.only(ModEntities.SHADOW);
        // Ninety ticks fall short of the 100 in five seconds and 102 pass it, so removal must
        // happen within the last 12 ticks stepped.
        game.run("/tick step 90");
        assertFalse(shadow.isRemoved());
        game.run("/tick step 12");
        assertTrue(shadow.isRemoved());
        long now = game.server.overworld().getGameTime();
        long until = game.player.getAttachedOrElse(ModAttachments.SHADOW_COOLDOWN_UNTIL, 0L);
        // The cooldown end was set at the removal tick, up to 11 ticks before now. It therefore
        // lies above now + 17988 and no higher than now + 18000.
        assertTrue(until > now + 18000L - 12 && until <= now + 18000L, "cooldown until " + until + " at " + now);
    }

    @Test
    void unwatchedItStaysAndTakesNoHarm() {
        game.player.setYRot(180.0F); // looking north, away from it
        game.run("/summon mite-be-2:shadow 0.5 64 6.5");
        ShadowEntity shadow = game.only(ModEntities.SHADOW);
        game.run("/tick step 200");
        assertFalse(shadow.isRemoved());
        // A false result means the player attack was refused, even after 200 unwatched ticks.
        assertFalse(shadow.hurtServer(game.server.overworld(), game.server.overworld().damageSources().playerAttack(game.player), 5.0F));
    }
}
