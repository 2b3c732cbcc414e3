/*
 * Checks the extra equipment slots on a freshly started player. run passes its line to Main.act
 * without the leading character. The shift-click test puts an elytra, a talisman bag and stone in
 * hotbar slots 0 to 2, shift-clicks them by menu index, then reads the equipped containers and the
 * slots of the inventory menu.
 */
package name.mite.be.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.elytra.EquippedElytra;
import name.mite.be.item.ModItems;
import name.mite.be.talisman.EquippedTalismanBagContainer;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The starter backpack, the inventory's backpack, elytra and talisman-bag slots, the equipped backpack opened. */
class EquippedSlotsTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private void run(String line) {
        Main.act(server, player, line.substring(1).split(" "));
    }

    @Test
    void aNewPlayerWearsALeatherBackpackWhichOpensWhenAsked() {
        assertTrue(EquippedBackpackContainer.get(player).is(ModItems.LEATHER_BACKPACK));
        // Handling the open payload on the server, as if the client had sent it, must switch the
        // player's container menu to a BackpackMenu.
        ServerPlayNetworking.handle(player, EquippedBackpack.OpenPayload.INSTANCE);
        assertTrue(player.containerMenu instanceof BackpackMenu);
    }

    @Test
    void eachSlotTakesOnlyItsOwnKindByShiftClick() {
        player.getInventory().setItem(0, new ItemStack(Items.ELYTRA));
        player.getInventory().setItem(1, new ItemStack(Talismans.TALISMAN_BAG));
        player.getInventory().setItem(2, new ItemStack(Items.STONE));
        // In the player's inventory menu the hotbar begins at index 36, so these three clicks
        // reach the three items just set.
        run("!click 36 shift");
        run("!click 37 shift");
        run("!click 38 shift");
        assertTrue(EquippedElytra.get(player).is(Items.ELYTRA));
        assertTrue(EquippedTalismanBagContainer.get(player).is(Talismans.TALISMAN_BAG));
        // With 49 menu slots, index 48 is the talisman bag slot and index 46 refuses the stone
        // left behind in the hotbar.
        assertEquals(49, player.inventoryMenu.slots.size());
        assertTrue(player.inventoryMenu.slots.get(48).getItem().is(Talismans.TALISMAN_BAG));
        assertTrue(!player.inventoryMenu.slots.get(46).mayPlace(new ItemStack(Items.STONE)));
    }
}
