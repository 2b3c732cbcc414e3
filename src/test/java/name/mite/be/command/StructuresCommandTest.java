/*
 * Starts a dev-mode server and runs commands as its first player, collecting that player's chat
 * text. It checks the /structures reply and the ruined-portal biome tag file in the world's
 * datapack, first before and then after the gold advancement is granted. It then confirms that the
 * gates' pack stays last in the selected pack order. Each run clears the collected messages, so
 * every assertion sees only the latest command's output.
 */
package name.mite.be.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /structures and the structure gates in the world's datapack. */
class StructuresCommandTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * The instance initializer above runs before this field initializer, so dev mode is already
     * set when Main.start creates the world.
     */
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
        // Permission level 4 is the highest operator level, which covers /advancement and /tick.
        // Replies go into messages instead of a console.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    @Test
    void theGoldAdvancementUnlocksRuinedPortalsInTheWorldsDatapack() throws IOException {
        Path tag = server.getWorldPath(LevelResource.ROOT)
                .resolve("datapacks/mitebe2_structure_gates/data/minecraft/tags/worldgen/biome/has_structure/ruined_portal_desert.json");
        run("/structures");
        assertEquals(List.of("No conditions for any structure have been met"), messages);
        // With no condition met yet, the desert ruined-portal tag lists no biomes at all.
        assertTrue(Files.readString(tag).contains("\"values\": []"));

        run("/advancement grant @s only mite-be-2:main/get_gold");
        // Steps 100 ticks after the grant, so the gate update has run before /structures is
        // checked again.
        run("/tick step 100");
        run("/structures");
        assertEquals(List.of("Conditions for Ruined Portal generation are satisfied"), messages);
        assertTrue(Files.readString(tag).contains("minecraft:desert"));

        // the gates' pack stays on top even when selected before another
        server.reloadResources(List.of("file/mitebe2_structure_gates", "vanilla"));
        // The last selected id is the pack on top, even though the reload listed it first.
        assertEquals("file/mitebe2_structure_gates", List.copyOf(server.getPackRepository().getSelectedIds()).getLast());
    }
}
