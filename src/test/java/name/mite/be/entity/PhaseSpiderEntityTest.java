/*
 * Attacks a phase spider as the player four times. Each of the first three hits must leave its
 * health unchanged and move it. Its saved data must then hold 3 under MiteDodges, and the fourth
 * hit must hurt it.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PhaseSpiderEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void dodgesTheFirstThreePlayerHitsByTeleporting() {
        game.run("/summon mite-be-2:phase_spider 0.5 64 2.5");
        PhaseSpiderEntity spider = game.only(ModEntities.PHASE_SPIDER);
        float health = spider.getHealth();
        for (int hit = 0; hit < 3; hit++) {
            Vec3 before = spider.position();
            Main.act(game.server, game.player, new String[] {"attack", "mite-be-2:phase_spider"});
            assertEquals(health, spider.getHealth());
            assertNotEquals(before, spider.position());
        }
        // The dodge count is read from the spider's saved data. getIntOr yields 0 when the key is
        // absent, so a missing key fails the same way as a count of zero.
        TagValueOutput saved = new TagValueOutput();
        spider.saveWithoutId(saved);
        assertEquals(3, saved.getIntOr("MiteDodges", 0));

        Main.act(game.server, game.player, new String[] {"attack", "mite-be-2:phase_spider"});
        assertTrue(spider.getHealth() < health);
    }
}
