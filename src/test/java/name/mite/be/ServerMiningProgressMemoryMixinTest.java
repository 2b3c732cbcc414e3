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

        // by hand a dirt block takes 14 ticks after the first; 12 are done (0.8), then 10 ticks go to another block,
        // so a quarter of that fades and 9 ticks' worth is left
        world.mine("1 63 0 12");
        world.mine("-1 63 0 10");
        int back = world.mine("1 63 0");
        world.mine("0 63 1 12");
        world.server.tickServer();
        for (int i = 0; i < 40; i++) {
            world.server.tickServer();
        }
        int late = world.mine("0 63 1");

        assertEquals(Blocks.AIR, world.blockAt(1, 63, 0));
        assertEquals(14, late);
        assertEquals(14 - 9, back);
    }
}
