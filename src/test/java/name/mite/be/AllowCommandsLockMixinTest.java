/*
 * Checks that a world created while the dev-mode property was set, and so allowing commands, reads
 * as not allowing them and gives its host no permission once the property is cleared, and that
 * setting the property again restores both.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AllowCommandsLockMixinTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * Instance initializers run in text order, so the block above puts dev mode on only for this
     * start, and the block below clears it before the player field and the test read anything.
     */
    private final MinecraftServer server = Main.start();
    { System.clearProperty("mitebe2.devMode"); }
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        // Cleared again because the test sets it partway through.
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    @Test
    void aWorldCreatedWithCommandsAllowedGivesTheHostNoPermissionUnlessDevMode() {
        assertFalse(server.getWorldData().isAllowCommands());
        assertFalse(player.createCommandSourceStack().hasPermission(1));

        System.setProperty("mitebe2.devMode", "true");
        assertTrue(server.getWorldData().isAllowCommands());
        assertTrue(player.createCommandSourceStack().hasPermission(4));
    }
}
