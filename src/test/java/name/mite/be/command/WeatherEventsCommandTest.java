/*
 * Starts a dev-mode server and runs /weatherevents as the first player. It checks the two-line
 * report, then sets poison rain and full fog and checks poison on the player and the active sky
 * after one tick. Last, it stops everything and checks that both events have ended. Messages are
 * never cleared, so later checks search the whole collected list.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.event.WeatherEvents;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /weatherevents reports, starts poison rain that poisons a player under the sky, starts fog, stops all. */
class WeatherEventsCommandTest {
    {
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        // Unlike the other command tests, this helper keeps replies from every run, so the first
        // two entries stay the initial report.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void reportsStartsAndStopsTheEvents() {
        run("/weatherevents");
        // A fresh world reports day 0 on the first line and the blood moon forecast on the second.
        assertEquals("Day 0 | active sky event: none | rain: none", messages.getFirst());
        assertEquals("Blood moon: in 16 day(s) 12 hour(s) (day 16).", messages.get(1));

        run("/weatherevents set poisonrain");
        run("/weatherevents set fullfog");
        // One tick lets the weather logic poison the player under the sky and switch the sky
        // event.
        run("/tick step 1");
        assertTrue(player.hasEffect(MobEffects.POISON));
        assertEquals(WeatherEvents.FULL_FOG, WeatherEvents.activeSky());
        // This uses contains because the replies from the earlier set commands sit in the same
        // list.
        assertTrue(messages.contains("Full fog started for 24 in-game hours."));

        run("/weatherevents stop");
        run("/tick step 1");
        assertEquals(WeatherEvents.NONE, WeatherEvents.activeSky());
        assertFalse(WeatherEvents.isPoisonRain(server));
    }
}
