package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Crops on ordinary farmland grow at a twentieth of the rate; planted crops catch up when their chunk loads. */
class CropGrowthTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * Created after the dev mode block, so the world allows commands.
     */
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final BlockPos crop = new BlockPos(0, 64, 3);

    @BeforeEach
    void setUp() {
        FastRandomTicks.set(server, 4096); // every block takes a random tick each tick
    }

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        // Set back to 0 before stopping, so the fast rate does not carry into the next world.
        FastRandomTicks.set(server, 0);
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> { }, player, server, 4), command);
    }

    private int plantAndAge(String soil, String... commands) {
        run("/setblock 0 63 3 " + soil);
        player.getInventory().setSelectedItem(new ItemStack(Items.WHEAT_SEEDS));
        // Using the seeds on the soil at Y 63 plants the crop one block up, at the crop position.
        Main.act(server, player, "useon 0 63 3".split(" "));
        for (String command : commands) {
            run(command);
        }
        // The crop must exist here; reading AGE fails if planting did not happen.
        return server.overworld().getBlockState(crop).getValue(CropBlock.AGE);
    }

    @Test
    void wheatOnFarmlandGrowsAtATwentiethOfTheRate() {
        // 260 random ticks would grow it ten stages; at 5% they rarely grow it even one
        assertTrue(plantAndAge("minecraft:farmland", "/tick step 260") <= 3);
    }

    @Test
    void aCropCatchesUpTheTicksItMissedWhileItsChunkWasUnloaded() {
        // One tick after planting, the player teleports 1000 blocks away, so the chunk unloads for
        // 200 ticks.
        int before = plantAndAge("farmersdelight:rich_soil_farmland", "/tick step 1", "/tp @s 1000 64 0", "/tick step 200");
        assertEquals(before, server.overworld().getBlockState(crop).getValue(CropBlock.AGE), "no growth while unloaded");
        run("/tp @s 0.5 64 0.5");
        run("/tick step 1"); // one tick grows a stage at most; the catch-up replays up to 100
        // Two stages in one tick can only come from the catch-up.
        assertTrue(server.overworld().getBlockState(crop).getValue(CropBlock.AGE) >= before + 2);
    }
}
