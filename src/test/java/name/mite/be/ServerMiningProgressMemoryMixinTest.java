package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A block half mined, left for another and come back to within 40 ticks keeps what is left of its progress. */
class ServerMiningProgressMemoryMixinTest {
    private final MiningTestWorld world = new MiningTestWorld();

    @AfterEach
    void stop() {
        world.server.stopServer();
    }

    @Test
    void progressLeftBehindFadesOverFortyTicks() {
        world.place(1, 63, 0, Blocks.DIRT);
        world.place(-1, 63, 0, Blocks.DIRT);
        world.place(0, 63, 1, Blocks.DIRT);

        // at the world's mining speed a hand breaks 1/75 of a dirt block a tick, done on the 74th tick after the first;
        // 60 ticks are mined (0.8), then 10 go to another block, so a quarter of that fades and 0.6 is
        // left, credited as 44 whole ticks (0.6 over 1/75 in floats is just under 45)
        world.mine("1 63 0 60");
        world.mine("-1 63 0 10");
        int back = world.mine("1 63 0");
        // The third block is left after 60 ticks, then 41 ticks pass, one past the 40-tick window.
        world.mine("0 63 1 60");
        world.server.tickServer();
        for (int i = 0; i < 40; i++) {
            world.server.tickServer();
        }
        int late = world.mine("0 63 1");

        assertEquals(Blocks.AIR, world.blockAt(1, 63, 0));
        // 74 is a full mine from nothing, so the progress left on the third block is gone.
        assertEquals(74, late);
        // The full 74 ticks less the 44 credited.
        assertEquals(74 - 44, back);
    }
}
