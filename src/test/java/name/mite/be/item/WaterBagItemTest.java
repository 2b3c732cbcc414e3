/*
 * Holds a water bag with one charge left and uses it twice without dev mode. The first sip leaves
 * no charges and starts clean-water cooling, and the second, on an empty bag, starts no use and
 * changes nothing.
 */
package name.mite.be.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.event.CleanWaterCooling;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drinking from the water bag spends a charge and starts the cooling; empty, it does nothing. */
class WaterBagItemTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    @Test
    void aSipSpendsAChargeAndCoolsAndAnEmptyBagDoesNothing() {
        ItemStack bag = new ItemStack(ModItems.WATER_BAG);
        // Charges are counted from damage: a damage of MAX_CHARGES - 1 leaves one charge, and a
        // damage of MAX_CHARGES means empty.
        bag.setDamageValue(WaterBagItem.MAX_CHARGES - 1);
        player.getInventory().setSelectedItem(bag);
        Main.act(server, player, new String[] {"use"});
        assertEquals(0, WaterBagItem.charges(bag));
        assertEquals(true, CleanWaterCooling.isActive(player));

        Main.act(server, player, new String[] {"use"});
        // An empty bag must start no use, and its damage stays at MAX_CHARGES, so the bag neither
        // breaks nor refills.
        assertEquals(false, player.isUsingItem());
        assertEquals(WaterBagItem.MAX_CHARGES, bag.getDamageValue());
    }
}
