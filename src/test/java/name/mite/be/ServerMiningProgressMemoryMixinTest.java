package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** K5: a block half mined, left for another and come back to within 40 ticks keeps what is left of its progress. */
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

        // by hand a dirt block takes 75 ticks; 60 of them are done, then 10 ticks go to another block
        world.mine("1 63 0 60");
        world.mine("-1 63 0 10");
        int back = world.mine("1 63 0");
        world.mine("0 63 1 60");
        world.server.tickServer();
        for (int i = 0; i < 40; i++) {
            world.server.tickServer();
        }
        int late = world.mine("0 63 1");

        assertEquals(Blocks.AIR, world.blockAt(1, 63, 0));
        assertEquals(75 - 45, back);
        assertEquals(75, late);
    }
}
