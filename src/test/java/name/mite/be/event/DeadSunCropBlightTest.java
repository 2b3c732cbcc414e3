package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** On a Dead Sun day a crop under the sky is blighted after three scans and, unless it is reset to age 0, its farmland dies; under a roof nothing happens. */
class DeadSunCropBlightTest {
    {
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> { }, player, server, 4), command);
    }

    @Test
    void exposedWheatIsBlightedAndRoofedWheatIsNot() {
        // With 32 crops, a one-in-four reset almost surely hits some crops and misses others.
        for (int x = 0; x < 32; x++) { // a row of exposed wheat
            run("/setblock " + x + " 63 5 minecraft:farmland");
            run("/setblock " + x + " 64 5 minecraft:wheat");
        }
        for (String command : List.of("/setblock 8 63 8 minecraft:farmland", "/setblock 8 64 8 minecraft:wheat",
                "/setblock 8 66 8 minecraft:stone", "/time set 214500", "/tick step 40")) {
            run(command);
        }
        assertEquals(Blocks.FARMLAND, server.overworld().getBlockState(new BlockPos(5, 63, 5)).getBlock()); // two scans only
        // The 20 ticks that follow give the third scan.
        run("/tick step 20");

        int reset = 0;
        for (int x = 0; x < 32; x++) {
            Block crop = server.overworld().getBlockState(new BlockPos(x, 64, 5)).getBlock();
            Block soil = server.overworld().getBlockState(new BlockPos(x, 63, 5)).getBlock();
            if (crop == Blocks.WHEAT) { // reset to age 0, it keeps its farmland
                assertEquals(Blocks.FARMLAND, soil);
                reset++;
            } else {
                // Blighted farmland turns to dirt or coarse dirt.
                assertTrue(List.of(Blocks.DIRT, Blocks.COARSE_DIRT).contains(soil));
            }
        }
        assertTrue(reset > 0 && reset < 32); // one in four is reset
        // The roofed crop and its farmland are left alone.
        assertEquals(Blocks.WHEAT, server.overworld().getBlockState(new BlockPos(8, 64, 8)).getBlock());
        assertEquals(Blocks.FARMLAND, server.overworld().getBlockState(new BlockPos(8, 63, 8)).getBlock());
    }
}
