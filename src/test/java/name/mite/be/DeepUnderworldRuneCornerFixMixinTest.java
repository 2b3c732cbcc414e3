/*
 * Builds a frame along the X axis at z=3, spanning x 0 to 3 and y 63 to 67, with stone sides and
 * top and rune blocks at the corners. Flint and steel is used at (1,63,3) twice. With three rune
 * corners the interior stays air, and once the fourth corner (3,67,3) is a rune the interior
 * becomes Deep Underworld's random portal. Flag 3 on each setBlock updates neighbours and sends
 * the change to clients.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.chongyu.deepunderworld.DeepUnderworld;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Deep Underworld's random portal finds the rune corners of a frame along the X axis as flint and steel lights it. */
class DeepUnderworldRuneCornerFixMixinTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void flintAndSteelLightsAnXAxisFrameOnlyWithAllFourRuneCorners() {
        ServerLevel level = server.overworld();
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        // These are the two side columns, x=0 and x=3, from y 63 to 67.
        for (int y = 63; y <= 67; y++) {
            level.setBlock(new BlockPos(0, y, 3), Blocks.STONE.defaultBlockState(), 3);
            level.setBlock(new BlockPos(3, y, 3), Blocks.STONE.defaultBlockState(), 3);
        }
        // These fill the top row between the columns; the bottom row between them is left as the
        // world has it.
        level.setBlock(new BlockPos(1, 67, 3), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(2, 67, 3), Blocks.STONE.defaultBlockState(), 3);
        // Three of the four corners are swapped from stone to rune, leaving the top corner at x=3
        // as stone.
        for (BlockPos corner : new BlockPos[] {new BlockPos(0, 63, 3), new BlockPos(3, 63, 3), new BlockPos(0, 67, 3)}) {
            level.setBlock(corner, DeepUnderworld.runeBlock.defaultBlockState(), 3);
        }
        player.getInventory().add(new ItemStack(Items.FLINT_AND_STEEL));
        Main.act(server, player, "useon 1 63 3".split(" "));
        // With a corner missing, the interior cell above the lit block stays air.
        assertEquals(Blocks.AIR, level.getBlockState(new BlockPos(1, 64, 3)).getBlock());

        level.setBlock(new BlockPos(3, 67, 3), DeepUnderworld.runeBlock.defaultBlockState(), 3);
        Main.act(server, player, "useon 1 63 3".split(" "));
        // With all four corners as runes, the top far interior cell (2,66,3) holds the portal.
        assertEquals(DeepUnderworld.randomPortal, level.getBlockState(new BlockPos(2, 66, 3)).getBlock());
    }
}
