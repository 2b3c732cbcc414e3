/*
 * Runs commands as the first player on a dev-mode server, captures their replies, and steps the
 * clock to the exact tick a light changes state. /execute if block replies with only "Test passed"
 * on success, so each assertion compares the captured list with that single line.
 */
package name.mite.be.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Torches burn out after 15 minutes and are relit by a torch; a lantern lasts 2 hours. */
class TorchBurnoutTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    /** The host commands below need dev mode. */

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        messages.clear();
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void aTorchGoesOutAfterFifteenMinutesAndIsRelitByATorch() {
        server.getGameRules().set(GameRules.SPAWN_MOBS, false, server); // no creeper comes by to blow the torch up
        run("/setblock 1 64 0 minecraft:torch");
        run("/setblock 2 64 0 minecraft:lantern");
        // After 17,999 ticks the torch is still lit, and the 18,000th tick turns it into
        // mite-be-2:unlit_torch. At 20 ticks a second, 18,000 ticks make fifteen minutes.
        run("/tick step 17999");
        run("/execute if block 1 64 0 minecraft:torch");
        assertEquals(List.of("Test passed"), messages);
        run("/tick step 1");
        run("/execute if block 1 64 0 mite-be-2:unlit_torch");
        assertEquals(List.of("Test passed"), messages);

        player.getInventory().setSelectedItem(new ItemStack(Items.TORCH));
        // The line is written with its leading ! and then cut, the same form the other typed lines
        // use.
        Main.act(server, player, "!useon 1 64 0".substring(1).split(" "));
        run("/execute if block 1 64 0 minecraft:torch");
        assertEquals(List.of("Test passed"), messages);

        // The lantern was placed alongside the torch and has already seen those 18,000 ticks, so
        // only the rest of LANTERN_TICKS is stepped here.
        run("/tick step " + (TorchBurnout.LANTERN_TICKS - 18_000));
        run("/execute if block 2 64 0 mite-be-2:unlit_lantern");
        assertEquals(List.of("Test passed"), messages);
    }

    @Test
    void rainPutsATorchOutInTwoSeconds() {
        run("/weather rain");
        run("/setblock 1 64 0 minecraft:torch");
        // With rain on, the torch goes out after RAIN_EXTINGUISH_TICKS instead of burning for the
        // full fifteen minutes.
        run("/tick step " + TorchBurnout.RAIN_EXTINGUISH_TICKS);
        run("/execute if block 1 64 0 mite-be-2:unlit_torch");
        assertEquals(List.of("Test passed"), messages);
    }
}
