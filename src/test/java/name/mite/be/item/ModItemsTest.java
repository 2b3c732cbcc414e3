/*
 * Boots a dev-mode game and runs commands as its first player, collecting every message they send
 * and returning the last one as the reply. The replies show that mod items resolve by id and carry
 * their data components, and that a misspelt id gets the unknown-item error.
 */
package name.mite.be.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModItemsTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    /** The host commands below need dev mode. */

    @AfterEach
    void stop() {
        // Clearing the property after each test keeps a later boot in the same JVM from seeing it.
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    /**
     * The source sends every message into messages, so the last entry is the reply to this
     * command; a command that sends nothing would leave the previous reply there, or an empty list
     * on which getLast throws.
     */
    private String run(String command) {
        server.getCommands().performPrefixedCommand(
                new CommandSourceStack(message -> messages.add(message.getString()), player, server, 0), command);
        return messages.getLast();
    }

    @Test
    void givesAModItemByItsIdAndAnswersAMisspeltIdWithTheUnknownItemError() {
        assertEquals("Gave 2 [Salt] to Player", run("/give @s mite-be-2:salt 2"));
        // The given stack lands in the selected slot, so SelectedItem shows the salt with its
        // default components and the count of 2.
        assertEquals("Player has the following entity data: {id: \"mite-be-2:salt\", count: 2, components: "
                + "{\"minecraft:max_stack_size\": 64, \"minecraft:rarity\": \"common\", \"minecraft:item_name\": \"Salt\"}}", run("/data get entity @s SelectedItem"));
        assertEquals("Unknown item 'mite-be-2:flint_knif'", run("/give @s mite-be-2:flint_knif"));
    }

    @Test
    void aWarhammerCarriesTheModsHammerComponent() {
        run("/give @s mite-be-2:copper_warhammer");
        // Only the warhammer's entity data is checked, for the mod's hammer component stored as
        // the byte 1.
        assertTrue(run("/data get entity @s SelectedItem").contains("\"mite-be-2:hammer_aoe\": 1b"));
    }

    @Test
    void toolMaterialsGiveAKnifeItsDurabilityAndRepairTagAndTheKnivesTag() {
        run("/give @s mite-be-2:flint_knife");
        assertTrue(run("/data get entity @s SelectedItem").contains(
                "\"minecraft:max_damage\": 40, \"minecraft:damage\": 0, \"minecraft:repairable\": {items: \"#mite-be-2:repairs_flint_tools\"}"));
        // The durability and repair tag are read from the stack's components, while the KNIVES tag
        // is checked on the held stack itself.
        assertTrue(player.getInventory().getSelectedItem().is(ModToolMaterials.KNIVES));
    }
}
