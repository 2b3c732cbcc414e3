package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** E14: on a Dead Sun day a crop under the sky is blighted after three scans and its farmland dies; under a roof nothing happens. */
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
        for (String command : List.of("/setblock 5 63 5 minecraft:farmland", "/setblock 5 64 5 minecraft:wheat",
                "/setblock 8 63 8 minecraft:farmland", "/setblock 8 64 8 minecraft:wheat", "/setblock 8 66 8 minecraft:stone",
                "/time set 214500", "/tick step 40")) {
            run(command);
        }
        assertEquals(Blocks.FARMLAND, server.overworld().getBlockState(new BlockPos(5, 63, 5)).getBlock()); // two scans only
        run("/tick step 20");

        assertTrue(List.of(Blocks.DIRT, Blocks.COARSE_DIRT).contains(server.overworld().getBlockState(new BlockPos(5, 63, 5)).getBlock()));
        assertEquals(Blocks.WHEAT, server.overworld().getBlockState(new BlockPos(8, 64, 8)).getBlock());
        assertEquals(Blocks.FARMLAND, server.overworld().getBlockState(new BlockPos(8, 63, 8)).getBlock());
    }
}
