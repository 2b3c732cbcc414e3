package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BigBoneLordEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void raisesItsGuardOnceAndBlowsUpNearItsTargetWithoutBreakingBlocks() {
        game.lowWall(2); // keeps its sword and its guard away: what reaches the player is the blast
        game.player.giveExperienceLevels(10); // past level 9 a skeleton's lethal hit is no longer spared
        game.run("/summon mite-be-2:big_bone_lord 0.5 64 4.5");
        BigBoneLordEntity boss = game.only(ModEntities.BIG_BONE_LORD);

        // Its guard is 2 revenants and 4 bone lords, raised within 20 ticks.
        game.run("/tick step 20");
        assertEquals(2, game.all(ModEntities.REVENANT).size());
        assertEquals(4, game.all(ModEntities.BONE_LORD).size());

        game.tickUntil(game.player::isDeadOrDying, 400); // a target within 5 blocks, a 30-tick fuse
        assertTrue(game.player.isDeadOrDying(), "the blast killed the player");
        assertTrue(boss.isAlive(), "the boss ignores its own blast");
        // The grass under the boss and the stone of the wall both survive the blast.
        assertEquals(Blocks.GRASS_BLOCK, game.server.overworld().getBlockState(new BlockPos(0, 63, 4)).getBlock());
        assertEquals(Blocks.STONE, game.server.overworld().getBlockState(new BlockPos(0, 64, 2)).getBlock());
        // Still two revenants after the blast, so the guard is raised only once.
        assertEquals(2, game.all(ModEntities.REVENANT).size());
    }
}
