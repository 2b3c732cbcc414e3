package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.item.ModItems;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Nothing breaks instantly; stone, deepslate and netherrack take the time their new hardness gives. */
class HardnessMixinsTest {
    private final MiningTestWorld world = new MiningTestWorld();

    @AfterEach
    void stop() {
        world.server.stopServer();
    }

    @Test
    void aZeroHardnessBlockTakesTicksByHand() {
        // Short grass has hardness 0, which would otherwise break it at once.
        world.place(1, 64, 0, Blocks.SHORT_GRASS);

        // hardness 0 -> 0.1: a bare hand at the world's mining speed (0.2) breaks 1/15 of it a tick
        assertEquals(14, world.mine("1 64 0"));
        assertEquals(Blocks.AIR, world.blockAt(1, 64, 0));
    }

    @Test
    void stoneAndDeepslateShareHardnessTwoAndNetherrackHasTwoAndAQuarter() {
        // The flint pickaxe is the right tool for all three blocks, so only hardness sets their
        // times.
        world.hold(ModItems.FLINT_PICKAXE);
        world.place(1, 63, 0, Blocks.STONE);
        world.place(0, 63, 1, Blocks.DEEPSLATE);
        world.place(-1, 63, 0, Blocks.NETHERRACK);

        // flint speed 3 x 0.2 over hardness 2 with the right tool: 1/100 a tick; over 2.25: 1/112.5
        assertEquals(99, world.mine("1 63 0"));
        // The count starts after the first tick: 100 ticks of 1/100 read as 99, and the 113 ticks
        // needed for 112.5 read as 112.
        assertEquals(99, world.mine("0 63 1"));
        assertEquals(112, world.mine("-1 63 0"));
    }
}
