/*
 * Checks what a death leaves on the ground and on the respawned player. Each test gives the first
 * online player some items, kills and respawns them, then counts the loose item entities in the
 * overworld. A player with no levels drops the whole inventory, the elytra and the backpack's
 * contents, and the backpack is left empty. A player at level 10 drops all stone and iron but
 * keeps half the bread and comes back at level 5. Each test starts its own server, and the stop
 * hook shuts it down.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import name.mite.be.backpack.EquippedBackpackContainer;
import name.mite.be.elytra.EquippedElytra;

import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A resetting death drops everything, emptying backpacks; a death at level 10 drops resources and half the food. */
class DeathDropsTest {
    /**
     * JUnit makes a new instance for each test method, so these initializers start a fresh server
     * for every test and take the first player on it.
     */
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    /**
     * Adds up the counts of every item entity of the given kind in the overworld, so a drop split
     * into several stacks still gives one total; nothing dropped gives 0.
     */
    private int dropped(Item item) {
        return StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .filter(ItemEntity.class::isInstance).map(entity -> ((ItemEntity) entity).getItem())
                .filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private ServerPlayer dieAndRespawn() {
        server.tickServer(); // keepInventory is forced at the end of each tick
        player.kill(player.level());
        // The respawn returns a new player object, so checks on what was kept must use the
        // returned player, not the field.
        return server.getPlayerList().respawn(player, false, net.minecraft.world.entity.Entity.RemovalReason.KILLED);
    }

    @Test
    void aDeathBelowLevelFiveDropsEverythingButTheEmptiedBackpack() {
        // The backpack's container holds 4 sticks, which the test expects on the ground
        // afterwards.
        EquippedBackpackContainer.get(player).set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.STICK, 4))));
        EquippedElytra.set(player, new ItemStack(Items.ELYTRA));
        player.getInventory().add(new ItemStack(Items.BREAD, 6));
        ServerPlayer respawned = dieAndRespawn();

        assertEquals(4, dropped(Items.STICK));
        assertEquals(1, dropped(Items.ELYTRA));
        assertEquals(6, dropped(Items.BREAD));
        assertTrue(respawned.getInventory().isEmpty());
        assertTrue(EquippedBackpackContainer.get(respawned).get(DataComponents.CONTAINER).equals(ItemContainerContents.EMPTY));
    }

    @Test
    void aDeathAtLevelTenDropsBlocksTaggedItemsAndHalfTheFood() {
        // 160 points is exactly level 10 on the game's experience curve: 7+9+11+13+15 reach level
        // 5 at 55, and 17+19+21+23+25 add 105 more.
        player.giveExperiencePoints(160);
        player.getInventory().add(new ItemStack(Items.STONE, 10));
        player.getInventory().add(new ItemStack(Items.IRON_INGOT, 3));
        player.getInventory().add(new ItemStack(Items.BREAD, 6));
        ServerPlayer respawned = dieAndRespawn();

        assertEquals(10, dropped(Items.STONE));
        assertEquals(3, dropped(Items.IRON_INGOT));
        assertEquals(3, dropped(Items.BREAD));
        // The third add put the bread in slot 2, after stone in 0 and iron in 1, so 3 of the 6
        // loaves stay there while 3 drop.
        assertEquals(3, respawned.getInventory().getItem(2).getCount());
        assertEquals(5, respawned.experienceLevel);
    }
}
