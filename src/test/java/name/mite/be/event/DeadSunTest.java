/*
 * Checks the Dead Sun day on a dev-mode server. deadsun reports whether the Dead Sun is active and
 * gives the player's exposure counter. The tests then look at fire on the player and a zombie and
 * at dropped flesh items. Replies are collected in order, so the first and last messages bracket
 * the day.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /deadsun reports the Dead Sun; on its day a sky-exposed player drops flesh and burns, a zombie burns. */
class DeadSunTest {
    {
        System.setProperty("mitebe2.devMode", "true");
    }

    /**
     * Starts after the initialiser above sets the property, as initialisers run in source order.
     */
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void exposedPlayerAndZombieBurnOnTheDeadSun() {
        // Runs before the time is set, so it reports the sun inactive and no exposure yet.
        run("/deadsun");
        // Time 214500 falls on a Dead Sun day, as the later YES reply shows.
        run("/time set 214500");
        run("/summon minecraft:zombie 20 64 20"); // too far to reach the player before the test ends
        Zombie zombie = (Zombie) StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .filter(Zombie.class::isInstance).findFirst().orElseThrow();
        // Forty ticks under the sky give the 40 ticks, or 2 seconds at 20 ticks a second, in the
        // second report.
        run("/tick step 40");
        run("/deadsun");

        assertEquals("Dead Sun active: no (next in 214400 ticks) | outside_during_dead_sun = 0 (0 ticks / 0s)", messages.getFirst());
        assertEquals("Dead Sun active: YES | outside_during_dead_sun = 1 (40 ticks / 2s)", messages.getLast());
        assertTrue(player.getRemainingFireTicks() > 0);
        assertTrue(zombie.getRemainingFireTicks() > 0);
        // At least one flesh item must lie on the ground in the overworld.
        assertTrue(StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .anyMatch(e -> e instanceof ItemEntity item && item.getItem().getItem() == name.mite.be.item.ModItems.FLESH));
    }

    @Test
    void aPlayerLeftDeadUnderTheDeadSunDropsNoFlesh() {
        run("/time set 214500");
        // The player is killed before any tick, so it lies dead for all 200 ticks of the Dead Sun.
        run("/kill @s");
        run("/tick step 200");

        assertTrue(StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .noneMatch(e -> e instanceof ItemEntity item && item.getItem().getItem() == name.mite.be.item.ModItems.FLESH));
        // A player dead for the whole Dead Sun gets no fire and drops no flesh.
        assertEquals(0, player.getRemainingFireTicks());
    }
}
