/*
 * Starts a dev-mode server so commands are allowed and runs them through a source that collects
 * their feedback. It uses the player's hand through Main.act to check that six apples fill a
 * composter to level 8. The bone meal taken from the full composter then moves wheat from age 0 to
 * exactly age 1.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The composter fills twice as fast; bone meal grows a crop one stage. */
class ComposterAndBoneMealTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    /**
     * The messages are cleared first so each assertion sees only this command's feedback; the
     * source runs at permission level 4.
     */
    private void run(String command) {
        messages.clear();
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    private void useOn(String pos) {
        Main.act(server, player, ("useon " + pos).split(" "));
    }

    @Test
    void sixApplesFillTheComposterAndItsBoneMealGrowsWheatOneStage() {
        run("/setblock 2 64 0 minecraft:composter");
        player.getInventory().setSelectedItem(new ItemStack(Items.APPLE, 6));
        for (int i = 0; i < 6; i++) {
            useOn("2 64 0");
        }
        // In vanilla a composter at level 7 only turns ready (level 8) on a scheduled tick, so 20
        // ticks are stepped before checking.
        run("/tick step 20");
        // A matching "execute if" gives the single feedback "Test passed".
        run("/execute if block 2 64 0 minecraft:composter[level=8]");
        assertEquals(List.of("Test passed"), messages);

        // The six apples were used up, so the bone meal from the full composter lands in the empty
        // selected slot.
        useOn("2 64 0");
        assertEquals(Items.BONE_MEAL, player.getInventory().getSelectedItem().getItem());
        run("/setblock 3 64 0 minecraft:wheat");
        // A single use must give age 1, not a random jump of several stages.
        useOn("3 64 0");
        run("/execute if block 3 64 0 minecraft:wheat[age=1]");
        assertEquals(List.of("Test passed"), messages);
    }
}
