/*
 * Summons a zombie caller near the player and counts the zombies it calls, once with a survival
 * player and once with a creative one.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.item.ModItems;

import net.minecraft.world.entity.EntityTypes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieCallerEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void callsSixZombiesOnceOnSightingASurvivalPlayer() {
        game.run("/summon mite-be-2:zombie_caller 0.5 64 10.5");
        // The caller holds a bone club as soon as it is summoned, with no tick stepped.
        assertTrue(game.only(ModEntities.ZOMBIE_CALLER).getMainHandItem().is(ModItems.BONE_CLUB));
        game.run("/tick step 20");
        assertEquals("Test passed, count: 6", game.run("/execute if entity @e[type=minecraft:zombie]"));
        // The further 60 ticks show the call happens only once, because the count stays at six.
        game.run("/tick step 60");
        assertEquals(6, game.all(EntityTypes.ZOMBIE).size());
    }

    @Test
    void aCreativePlayerCallsNone() {
        game.player.setGameMode(net.minecraft.world.level.GameType.CREATIVE);
        game.run("/summon mite-be-2:zombie_caller 0.5 64 10.5");
        game.run("/tick step 40");
        // "Test failed" is the reply of execute if when no zombie exists after 40 ticks.
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:zombie]"));
    }
}
