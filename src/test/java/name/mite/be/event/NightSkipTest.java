package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Sleep debt and the night skipped in a bed. */
class NightSkipTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final ServerLevel level = server.overworld();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        // Set back to 0 because the test raised it to 30.
        FastRandomTicks.set(server, 0);
        server.stopServer();
    }

    private void run(String command) {
        messages.clear();
        // Permission level 0: /sleepdebt needs no operator rights.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 0), command);
    }

    /**
     * Counts the wheat in the 9 by 9 square from x and z 2 to 10 that has grown past age 0.
     */
    private int grownCrops() {
        int grown = 0;
        for (int x = 2; x < 11; x++) {
            for (int z = 2; z < 11; z++) {
                grown += ((CropBlock) Blocks.WHEAT).getAge(level.getBlockState(new BlockPos(x, 64, z))) > 0 ? 1 : 0;
            }
        }
        return grown;
    }

    @Test
    void aNightSleptThroughForgivesTheDebtAndGrowsTheCropsNearby() {
        FastRandomTicks.set(server, 30); // the skipped night is replayed at this speed: wheat on grass, a 26th of its ticks
        // at a 20th of the rate, would otherwise often not grow at all
        server.getGameRules().set(GameRules.SPAWN_MOBS, false, server); // no monster ends the player's day
        // 120 steps of 200 ticks make 24000, one whole day awake.
        for (int step = 0; step < 120; step++) { // a Redacted, which spawn_mobs does not stop, goes as it comes each 200th tick
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 200");
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/kill @e[type=mite-be-2:redacted]");
        }
        run("/sleepdebt");
        // One day awake adds 20 to the debt.
        assertEquals(List.of("Sleep debt: 20/100"), messages);

        level.setBlock(new BlockPos(1, 64, 0), Blocks.RED_BED.defaultBlockState(), 3);
        for (int x = 2; x < 11; x++) {
            for (int z = 2; z < 11; z++) {
                level.setBlock(new BlockPos(x, 64, z), Blocks.WHEAT.defaultBlockState(), 3);
            }
        }
        long day = 1;
        for (; day < 50; day++) { // an insomnia or blood-moon night refuses the bed: lie down the next night
            // That tick is the morning after this night plus the 101 steps run below.
            if (DeadSunSchedule.isDeadSun((day + 1) * 24000L + 101L)) {
                continue; // a Dead Sun morning blights the crops under the sky
            }
            // 13000 ticks into the day is night. For example, day 2 sets the clock to 61000.
            server.clockManager().setTotalTicks(WorldClock.OVERWORLD, day * 24000L + 13000L);
            server.tickServer(); // the night's insomnia is rolled as its day's first tick ends
            Main.act(server, player, "useon 1 64 0".split(" "));
            if (player.isSleeping()) {
                break;
            }
        }
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/weather clear"); // poison rain blights crops
        // The sleep runs to the end of the night within these 101 ticks.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/tick step 101");

        // Rounding the clock down to whole days must land on the morning after the night slept.
        // For example, sleeping on day 3 gives 96000.
        assertEquals((day + 1) * 24000L, level.getOverworldClockTime() / 24000L * 24000L);
        assertEquals(0, SleepDebt.get(player));
        assertTrue(grownCrops() > 0);
    }
}
