package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.chongyu.deepunderworld.DeepUnderworld;
import com.github.chongyu.deepunderworld.portal.protals.RandomPortalBlock;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Deep Underworld's random portal finds the rune corners of a frame along the X axis (Q5). */
class DeepUnderworldRuneCornerFixMixinTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void theRuneCornersOfAnXAxisFrameAreFound() {
        ServerLevel level = server.overworld();
        BlockPos bottomLeft = new BlockPos(10, 65, 0);
        for (BlockPos corner : new BlockPos[] {bottomLeft.offset(-1, -1, 0), bottomLeft.offset(2, -1, 0),
                bottomLeft.offset(-1, 3, 0), bottomLeft.offset(2, 3, 0)}) {
            level.setBlock(corner, DeepUnderworld.runeBlock.defaultBlockState(), 3);
        }
        assertTrue(RandomPortalBlock.checkRuneCorners(level, bottomLeft, Direction.Axis.X, 2, 3));
    }
}
