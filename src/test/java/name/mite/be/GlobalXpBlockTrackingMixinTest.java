/*
 * Checks that experience stored in a globalxp:xp_block still counts toward the death penalty, on a
 * dev-mode server. Lines starting with ! go to Main.act as space-separated words, and all other
 * lines run as commands from the player's own command source.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import name.mite.be.event.DeathXpPenalty;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GlobalXpBlockTrackingMixinTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();

    /** /setblock and /experience need dev mode. */

    @AfterEach
    void stop() {
        // Cleared before stopping, so the property set in the instance initializer does not reach
        // servers started later.
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private ServerPlayer player() {
        return server.getPlayerList().getPlayers().getFirst();
    }

    private void type(String line) {
        if (line.startsWith("!")) {
            Main.act(server, player(), line.substring(1).split(" "));
        } else {
            server.getCommands().performPrefixedCommand(player().createCommandSourceStack(), line);
        }
    }

    @Test
    void xpStoredInAGlobalXpBlockCountsTowardTheDeathPenalty() {
        type("/setblock 2 64 0 globalxp:xp_block");
        type("/experience add @s 10 levels");
        type("!useon 2 64 0");

        assertEquals(0, player().experienceLevel);
        // One use moves all ten levels into the block: experienceLevel drops to 0, storedXp
        // reports 160 points, and a death no longer resets.
        assertEquals(160, DeathXpPenalty.storedXp(player()));
        assertFalse(DeathXpPenalty.resetsOnDeath(player()));

        type("!sneak"); // sneaking, the player takes it all back
        type("!useon 2 64 0");
        assertEquals(0, DeathXpPenalty.storedXp(player()));
        // Sneaking takes everything back, so the stored count returns to 0 and both the player's
        // level and combinedLevel read 10.
        assertEquals(10, player().experienceLevel);
        assertEquals(10, DeathXpPenalty.combinedLevel(player()));
    }
}
