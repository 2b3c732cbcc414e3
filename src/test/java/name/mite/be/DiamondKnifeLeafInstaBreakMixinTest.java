/*
 * Checks the leaf-breaking rule in a MiningTestWorld. Two oak leaf blocks are placed beside the
 * player, each is mined with a different knife, and the tick counts are compared.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.item.ModItems;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A diamond knife breaks leaves at once; an iron knife does not. */
class DiamondKnifeLeafInstaBreakMixinTest {
    private final MiningTestWorld world = new MiningTestWorld();

    @AfterEach
    void stop() {
        world.server.stopServer();
    }

    @Test
    void onlyTheDiamondKnifeShearsLeavesAtOnce() {
        world.place(1, 64, 0, Blocks.OAK_LEAVES);
        world.place(-1, 64, 0, Blocks.OAK_LEAVES);

        world.hold(ModItems.DIAMOND_KNIFE);
        // mine answers the server ticks the break took, so 0 means the diamond knife broke the
        // leaves without a single tick passing.
        assertEquals(0, world.mine("1 64 0"));
        world.hold(ModItems.IRON_KNIFE);
        assertTrue(world.mine("-1 64 0") > 0);
        assertEquals(Blocks.AIR, world.blockAt(1, 64, 0));
    }
}
