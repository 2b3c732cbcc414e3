/*
 * Reads the effective local difficulty at 0 64 0 in the overworld while the difficulty in the
 * server's world data is changed.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocalDifficultyLockMixinTest {
    private final MinecraftServer server = Main.start();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void localDifficultyIsLockedAtSixPointSevenFiveExceptOnPeaceful() {
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(0, 64, 0);
        // At the difficulty the new world starts with, the value is already 6.75.
        assertEquals(6.75F, level.getCurrentDifficultyAt(pos).getEffectiveDifficulty());

        server.getWorldData().setDifficulty(Difficulty.EASY);
        // Switching to EASY leaves 6.75 unchanged; only PEACEFUL drops it to 0.
        assertEquals(6.75F, level.getCurrentDifficultyAt(pos).getEffectiveDifficulty());

        server.getWorldData().setDifficulty(Difficulty.PEACEFUL);
        assertEquals(0.0F, level.getCurrentDifficultyAt(pos).getEffectiveDifficulty());
    }
}
