/*
 * Mines blocks in a MiningTestWorld with different held items, then checks which blocks still
 * stand. A fourth word on a mine call caps the attempt at that many ticks. A block still present
 * after 200 ticks therefore made too little progress to break.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.item.ModItems;

import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A log can't be broken by hand, and a block that needs a tool makes no progress without the right one. */
class NoProgressWithoutCorrectToolMixinTest {
    private final MiningTestWorld world = new MiningTestWorld();

    @AfterEach
    void stop() {
        world.server.stopServer();
    }

    @Test
    void logsNeedAToolAndStoneNeedsAPickaxe() {
        world.place(1, 64, 0, Blocks.OAK_LOG);
        world.place(1, 63, 0, Blocks.STONE);

        world.mine("1 64 0 200");
        world.mine("1 63 0 200");
        assertEquals(Blocks.OAK_LOG, world.blockAt(1, 64, 0));
        assertEquals(Blocks.STONE, world.blockAt(1, 63, 0));

        // A flint knife is still the wrong tool for a log, so 200 ticks leave it standing. The
        // flint axe that follows breaks it with no tick cap given.
        world.hold(ModItems.FLINT_KNIFE);
        world.mine("1 64 0 200");
        assertEquals(Blocks.OAK_LOG, world.blockAt(1, 64, 0));

        world.hold(ModItems.FLINT_AXE);
        world.mine("1 64 0");
        assertEquals(Blocks.AIR, world.blockAt(1, 64, 0));
    }

    @Test
    void evenInCreativeAHandDoesNotBreakALog() {
        world.player.setGameMode(GameType.CREATIVE);
        world.place(1, 64, 0, Blocks.OAK_LOG);
        world.place(-1, 64, 0, Blocks.DIRT);

        world.mine("1 64 0");
        world.mine("-1 64 0");
        assertEquals(Blocks.OAK_LOG, world.blockAt(1, 64, 0));
        assertEquals(Blocks.AIR, world.blockAt(-1, 64, 0));
    }
}
