/*
 * Teleports the first player below the Nether floor and checks the arrival in the Unknown, the map
 * marker file, the cleared effects, the ignored fall damage and the refused summon. The second
 * test spends 18000 ticks inside and captures standard output while the sequence prints. It then
 * checks that the placed block was wiped and that the respawned player received void dust.
 * System.out is saved in a field and restored both inside the test and in stop, so a failed
 * assertion does not leave output redirected.
 */
package name.mite.be.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Unknown, reached by falling out of the Nether; its rules and its scripted sequence. */
class UnknownDimensionTest {
    {
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();
    /**
     * Holds the real console stream so it can be put back after capturing.
     */
    private final PrintStream out = System.out;

    @AfterEach
    void stop() {
        System.setOut(out);
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    private void fallOutOfTheNether() {
        // y -65 lies below the Nether's lowest block, so the next tick treats the player as having
        // fallen out.
        run("/execute in minecraft:the_nether run tp @s 0.5 -65 0.5");
        run("/tick step 1");
    }

    @Test
    void aFallOutOfTheNetherEndsInTheUnknownWhereFallsHurtNotAndNoMobLives() {
        fallOutOfTheNether();
        assertEquals(UnknownDimension.LEVEL, player.level().dimension());
        // The fall ends in the Unknown at exactly y 1000.
        assertEquals(1000.0, player.getY());
        // The marker file in the dimension's own storage folder shows the map was installed on
        // first entry.
        assertTrue(Files.exists(DimensionType.getStorageFolder(UnknownDimension.LEVEL, server.getWorldPath(LevelResource.ROOT))
                .resolve(".mitebe2_unknown_map_installed")));

        run("/effect give @s minecraft:speed");
        run("/damage @s 5 minecraft:fall");
        run("/tick step 1");
        // The speed effect given one tick earlier is gone, and the 5 fall damage left health at
        // its maximum.
        assertTrue(player.getActiveEffects().isEmpty());
        assertEquals(player.getMaxHealth(), player.getHealth());

        run("/summon minecraft:zombie 0 100 0");
        // Summoning fails in the Unknown, so the last chat line is the error reply.
        assertEquals("Unable to summon entity", messages.getLast());
    }

    @Test
    void after18000TicksInsideThePoemPlaysAndTheUnknownIsWiped() {
        fallOutOfTheNether();
        run("/setblock 3 100 3 minecraft:stone");
        run("/tick step 17990"); // the first tick inside counts too
        // Output is captured only for the next 1700 ticks, the window that the chat assertions
        // below search.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        run("/tick step 1700");
        System.setOut(out);

        // Chat lines print to standard output, so the sequence text is read from the captured
        // buffer.
        String chat = printed.toString();
        assertTrue(chat.contains("null has joined the game\n"));
        assertTrue(chat.indexOf("What is Hope? A smiling rainbow") < chat.indexOf("      One small grave is what he gets."));
        assertTrue(chat.contains("NO SUCH PLACE by MapMaker"));
        // The stone set at 3 100 3 before the sequence is now air, which shows the Unknown was
        // wiped.
        assertTrue(player.level().getBlockState(new BlockPos(3, 100, 3)).isAir());
        assertTrue(UnknownSequence.isConcluded(server));

        run("/kill @s");
        // A respawn replaces the player object, so the new player is fetched again from the player
        // list.
        Main.act(server, player, new String[] {"respawn"});
        ServerPlayer respawned = server.getPlayerList().getPlayers().getFirst();
        int dust = 0;
        // Summing over every slot counts the dust however it is split into stacks.
        for (int slot = 0; slot < respawned.getInventory().getContainerSize(); slot++) {
            dust += respawned.getInventory().getItem(slot).is(ModItems.VOID_DUST) ? respawned.getInventory().getItem(slot).getCount() : 0;
        }
        assertEquals(16, dust);
        // The pending flag is cleared once the 16 dust has been handed over.
        assertFalse(respawned.getAttachedOrElse(ModAttachments.PENDING_VOID_DUST, false));
    }
}
