package name.mite.be.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;

/** The game as the start boots it in dev mode, client too, driven by typed lines; each typing returns the frame drawn after it. */
abstract class ClientGameTest {
    /**
     * Field initializers run once per test instance, so every test boots a fresh game, with dev
     * mode set first by start().
     */
    protected final MinecraftServer server = start();
    /**
     * List.getFirst throws NoSuchElementException if the start joined no player.
     */
    protected final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    protected final Minecraft client = Minecraft.getInstance();

    private static MinecraftServer start() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        // Clearing the property keeps dev mode from reaching test classes that start the game
        // without it.
        System.clearProperty("mitebe2.devMode");
    }

    /** Typed lines: commands, or the player's hands; then the frame the client draws. */
    protected List<String> type(String... lines) {
        for (String line : lines) {
            // A leading "!" marks a player action, passed to Main.act as space-separated words;
            // any other line runs as a command with the player as its source.
            if (line.startsWith("!")) {
                Main.act(server, player, line.substring(1).split(" "));
            } else {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
        }
        return client.renderFrame();
    }
}
