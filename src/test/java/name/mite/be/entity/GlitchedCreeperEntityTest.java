package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GlitchedCreeperEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void itsExplosionTeleportsTheNearbyPlayer() {
        // Taken before the creeper exists, so any later change of position comes after its blast.
        Vec3 before = game.player.position();
        game.run("/setblock 0 64 2 minecraft:stone"); // a low wall shelters the player from the blast, not from sight
        // This puts the creeper just past the stone at z 2, on the far side from the player.
        game.run("/summon mite-be-2:glitched_creeper 0.5 64 3.4");
        GlitchedCreeperEntity creeper = game.only(ModEntities.GLITCHED_CREEPER);
        game.tickUntil(creeper::isRemoved, 400); // it finds its target at a random tick, then swells for 30
        assertTrue(creeper.isRemoved(), "exploded");
        assertTrue(game.player.isAlive());
        // The player must survive the blast and end up somewhere else.
        assertNotEquals(before, game.player.position());
    }
}
