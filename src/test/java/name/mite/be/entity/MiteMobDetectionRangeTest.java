/*
 * Summons a ghoul, a longdead and a vanilla spider at one spot and compares their follow-range
 * attribute. The mod mobs come out doubled and capped at 48, while the spider keeps its own value.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MiteMobDetectionRangeTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void aModMobsFollowRangeIsDoubledUpTo48AndAVanillaMobsIsNot() {
        game.run("/summon mite-be-2:ghoul 0.5 64 40.5");
        game.run("/summon mite-be-2:longdead 0.5 64 40.5");
        game.run("/summon minecraft:spider 0.5 64 40.5");
        assertEquals(48.0, game.only(ModEntities.GHOUL).getAttributeValue(Attributes.FOLLOW_RANGE), 1e-9); // 35, the random bonus dropped
        // Doubling 16 gives 32, which is under the 48 cap, so the longdead shows the full doubled
        // value.
        assertEquals(32.0, game.only(ModEntities.LONGDEAD).getAttributeValue(Attributes.FOLLOW_RANGE), 1e-9);
        assertEquals(16.0, game.only(EntityTypes.SPIDER).getAttributeValue(Attributes.FOLLOW_RANGE), 1e-9);
    }
}
