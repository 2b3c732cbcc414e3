/*
 * Starts the game with system properties set and captures what it prints, including rendered
 * frames listing windows, sprites and texts. Without dev mode a new world is forced to Survival on
 * Hard with commands off, even when Creative is asked for. The World Options and Open to LAN
 * screens keep Game Mode and Allow Commands disabled. With dev mode, Creative, Normal and commands
 * are allowed. A separate test checks that the HUD draws as many food and water icons as hearts.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The world creation locks (the create-world screen and the game menu's options screens), the splash text and window title, and the food bar capped to the hearts. */
class ClientWorldAndHudMixinsTest {
    /**
     * Read before any test changes it, so stop() can put the dev-mode property back afterwards.
     */
    private final String devMode = System.getProperty("mitebe2.devMode");
    private MinecraftServer server;

    @AfterEach
    void stop() {
        // The server is still null if a test ended before starting one.
        if (server != null) {
            server.stopServer();
        }
        System.setProperty("mitebe2.devMode", String.valueOf(devMode));
        System.clearProperty("mitebe2.gameMode");
    }

    @Test
    void newWorldIsSurvivalWithoutCommandsOnHardUnlessDevMode() {
        System.setProperty("mitebe2.devMode", "false");
        System.setProperty("mitebe2.gameMode", "creative");
        // The start is wrapped in printed() so the frames drawn while the world is created are
        // captured.
        String printed = printed(() -> server = Main.start());
        // the title screen comes before Create New World, where Creative is refused
        assertTrue(printed.contains("Window: MiTE: Break Everything Modern v1.5.2\nFrame:\n"
                + "  sprite minecraft:textures/gui/title/minecraft.png\n  text MiTE:BE Modern\n"));
        assertTrue(printed.contains("  text Game Mode: Survival\n  sprite minecraft:widget/button\n  text Difficulty: Hard\n"
                + "  sprite minecraft:widget/button_disabled\n  text Allow Commands: OFF\n"));
        assertFalse(server.getWorldData().isAllowCommands());
        assertEquals(Difficulty.HARD, server.getWorldData().getDifficulty());
        // Both option screens must show exactly two disabled buttons. Pressing Game Mode then
        // reports that no active button of that name exists, and that report is the first printed
        // line.
        for (String options : List.of("World Options", "Open to LAN")) {
            type("!key ESCAPE", "!press " + options);
            assertEquals(2, Minecraft.getInstance().renderFrame().stream().filter(line -> line.endsWith("widget/button_disabled")).count());
            assertEquals("Nothing pressed: no active button \"Game Mode\" on " + Minecraft.getInstance().gui.screen().getTitle().getString(),
                    type("!press Game Mode", "!press Allow Commands").lines().findFirst().orElseThrow());
            type("!close");
        }
        assertFalse(server.getPlayerList().getPlayers().getFirst().isCreative());

        // Restarted in dev mode, the create-world screen offers Creative, Normal and Allow
        // Commands ON.
        server.stopServer();
        System.setProperty("mitebe2.devMode", "true");
        assertTrue(printed(() -> server = Main.start()).contains("Game Mode: Creative\n  sprite minecraft:widget/button\n"
                + "  text Difficulty: Normal\n  sprite minecraft:widget/button\n  text Allow Commands: ON\n"));
        assertTrue(server.getPlayerList().getPlayers().getFirst().isCreative());
        // The player is set to Survival first, so ending up Creative proves the Game Mode button
        // now works in World Options.
        server.getPlayerList().getPlayers().getFirst().setGameMode(GameType.SURVIVAL);
        type("!key ESCAPE", "!press World Options", "!press Game Mode");
        assertTrue(server.getPlayerList().getPlayers().getFirst().isCreative());
    }

    /** What the run prints. */
    private static String printed(Runnable run) {
        // The autoflushing stream sends every print straight into the buffer, and the finally
        // restores System.out even if run throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Lines typed into the start: commands, or the player's hands; what they print. */
    private String type(String... lines) {
        // Each line starting with "!" goes to Main.act split on spaces; any other line runs as a
        // command from the player's source. The returned text is whatever all the lines printed.
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        return printed(() -> {
            for (String line : lines) {
                if (line.startsWith("!")) {
                    Main.act(server, player, line.substring(1).split(" "));
                } else {
                    server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
                }
            }
        });
    }

    @Test
    void foodBarDrawsAsManyIconsAsHearts() {
        server = Main.start();
        var player = server.getPlayerList().getPlayers().getFirst();
        // A max health of 6 is three hearts at 2 health each, so the frame must hold 3 food icons
        // and 3 water icons.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(6.0);
        Minecraft.getInstance().tick();
        List<String> frame = Minecraft.getInstance().renderFrame();
        assertEquals(3, frame.stream().filter(line -> line.contains("hud/food_")).count());
        assertEquals(3, frame.stream().filter(line -> line.contains("homeostatic:water_")).count());
        // Exactly one text line in the frame is a bare number.
        assertEquals(1, frame.stream().filter(line -> line.startsWith("text ") && line.matches("text -?[0-9.]+")).count());
        assertFalse(frame.stream().anyMatch(line -> line.contains("globe")));
    }
}
