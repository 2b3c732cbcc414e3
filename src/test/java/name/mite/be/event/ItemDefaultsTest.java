/*
 * Checks the item component defaults the mod sets. Each item is given by command and the held
 * item's data is read back. Iron tools get 100 durability, copper tools are scaled, and nuggets
 * become repair items. Iron armour is epic and the ender eye glints. One test reads the ore XP
 * table directly.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ItemDefaultsTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    /**
     * Initializer blocks and field initializers run in textual order, so the property is set
     * before the server starts.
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

    private String held(String item) {
        // The source has permission level 0, and every feedback line it gets is collected.
        CommandSourceStack source = new CommandSourceStack(message -> messages.add(message.getString()), player, server, 0);
        server.getCommands().performPrefixedCommand(source, "/give @s " + item);
        server.getCommands().performPrefixedCommand(source, "/data get entity @s SelectedItem");
        // Clearing afterwards makes the next give land in the selected slot again, so SelectedItem
        // always reads the item just given.
        player.getInventory().clearContent();
        // The newest line is the data command's output, printed as SNBT.
        return messages.getLast();
    }

    @Test
    void durabilityOverridesSetIronToolsTo100AndScaleCopperTools() {
        assertTrue(held("minecraft:iron_pickaxe").contains("\"minecraft:max_damage\": 100,"));
        assertTrue(held("minecraft:copper_sword").contains("\"minecraft:max_damage\": 76,"));
        assertTrue(held("mite-be-2:copper_battleaxe").contains("\"minecraft:max_damage\": 64,"));
    }

    @Test
    void repairOverridesMakeNuggetsRepairAndTheFirstNetheriteListenerWins() {
        assertTrue(held("minecraft:copper_sword").contains("\"minecraft:repairable\": {items: \"minecraft:copper_nugget\"}"));
        // The netherite pickaxe's repair item is the diamond nugget.
        assertTrue(held("minecraft:netherite_pickaxe").contains("\"minecraft:repairable\": {items: \"mite-be-2:diamond_nugget\"}"));
    }

    @Test
    void ironArmourIsEpicAndTheEnderEyeGlints() {
        assertTrue(held("minecraft:iron_chestplate").contains("\"minecraft:rarity\": \"epic\""));
        assertTrue(held("minecraft:ender_eye").contains("\"minecraft:enchantment_glint_override\": 1b"));
    }

    @Test
    void oreXpValuesNameRegisteredItems() {
        assertEquals(200, OreXpValues.XP_POINTS.get(Items.DIAMOND));
    }
}
