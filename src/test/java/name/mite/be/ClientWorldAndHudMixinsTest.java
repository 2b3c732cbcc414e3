package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MultiplayerOptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.WorldOptionsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** B4 (the create-world and options screens), S12, C5, T1: the world creation locks, the splash text and window title, and the food bar capped to the hearts. */
class ClientWorldAndHudMixinsTest {
    private final String devMode = System.getProperty("mitebe2.devMode");
    private MinecraftServer server;

    @AfterEach
    void stop() {
        if (server != null) {
            server.stopServer();
        }
        System.setProperty("mitebe2.devMode", String.valueOf(devMode));
    }

    @Test
    void newWorldIsSurvivalWithoutCommandsOnHardUnlessDevMode() {
        System.setProperty("mitebe2.devMode", "false");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            server = Main.start();
        } finally {
            System.setOut(out);
        }
        // the title screen comes before Create New World
        assertTrue(printed.toString().contains("Window: MiTE: Break Everything Modern v1.5.2\nFrame:\n"
                + "  sprite minecraft:textures/gui/title/minecraft.png\n  text MiTE:BE Modern\n"));
        assertFalse(server.getWorldData().isAllowCommands());
        assertEquals(Difficulty.HARD, server.getWorldData().getDifficulty());
        Minecraft client = Minecraft.getInstance();
        CreateWorldScreen create = new CreateWorldScreen();
        client.setScreen(create);
        assertTrue(create.mouseClicked("Game Mode")); // Creative, which the settings refuse
        assertEquals(WorldCreationUiState.SelectedGameMode.SURVIVAL, create.getUiState().getGameMode());
        assertFalse(create.mouseClicked("Allow Commands"));
        for (Screen options : List.of(new WorldOptionsScreen(), new MultiplayerOptionsScreen())) {
            client.setScreen(options);
            assertFalse(options.mouseClicked("Game Mode"));
            assertFalse(options.mouseClicked("Allow Commands"));
        }

        System.setProperty("mitebe2.devMode", "true");
        client.setScreen(new WorldOptionsScreen());
        assertTrue(client.gui.screen().mouseClicked("Game Mode"));
        assertTrue(server.getPlayerList().getPlayers().getFirst().isCreative());
        create = new CreateWorldScreen();
        client.setScreen(create);
        create.mouseClicked("Game Mode");
        assertEquals(WorldCreationUiState.SelectedGameMode.CREATIVE, create.getUiState().getGameMode());
        assertTrue(create.mouseClicked("Allow Commands"));
        assertEquals(Difficulty.NORMAL, create.getUiState().getDifficulty());
    }

    @Test
    void foodBarDrawsAsManyIconsAsHearts() {
        server = Main.start();
        var player = server.getPlayerList().getPlayers().getFirst();
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(6.0);
        Minecraft.getInstance().tick();
        List<String> frame = Minecraft.getInstance().renderFrame();
        assertEquals(3, frame.stream().filter(line -> line.contains("hud/food_")).count());
        assertEquals(3, frame.stream().filter(line -> line.contains("homeostatic:water_")).count());
        assertEquals(1, frame.stream().filter(line -> line.startsWith("text ") && line.matches("text -?[0-9.]+")).count());
        assertFalse(frame.stream().anyMatch(line -> line.contains("globe")));
    }
}
