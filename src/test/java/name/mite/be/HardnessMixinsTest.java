package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.item.ModItems;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** K3 and K4: nothing breaks instantly; stone, deepslate and netherrack take the time their new hardness gives. */
class HardnessMixinsTest {
    private final MiningTestWorld world = new MiningTestWorld();

    @AfterEach
    void stop() {
        world.server.stopServer();
    }

    @Test
    void aZeroHardnessBlockTakesTicksByHand() {
        world.place(1, 64, 0, Blocks.SHORT_GRASS);

        // hardness 0 -> 0.1: a bare hand breaks a third of it a tick
        assertEquals(2, world.mine("1 64 0"));
        assertEquals(Blocks.AIR, world.blockAt(1, 64, 0));
    }

    @Test
    void stoneAndDeepslateShareHardnessTwoAndNetherrackHasTwoAndAQuarter() {
        world.hold(ModItems.FLINT_PICKAXE);
        world.place(1, 63, 0, Blocks.STONE);
        world.place(0, 63, 1, Blocks.DEEPSLATE);
        world.place(-1, 63, 0, Blocks.NETHERRACK);

        // flint speed 3 over hardness 2 with the right tool: 1/20 a tick; over 2.25: 1/22.5
        assertEquals(19, world.mine("1 63 0"));
        assertEquals(19, world.mine("0 63 1"));
        assertEquals(22, world.mine("-1 63 0"));
    }
}
