package name.mite.be.spoilage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import name.mite.be.backpack.BackpackContainer;
import name.mite.be.backpack.EquippedBackpackContainer;
import name.mite.be.item.BackpackItem;
import name.mite.be.item.ModDataComponents;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Spoilage ticking for online players: their inventory, the backpacks they
 * carry and the containers of their open menu.
 */
public final class SpoilageTicker {
    /** How often inventories are ticked, in server ticks. */
    private static final int INTERVAL_TICKS = 20;

    private SpoilageTicker() {}

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Clears any pending merge left over from this tick and publishes
            // the current time for merge transfers.
            Spoilage.PENDING_MERGE.remove();
            // Published every tick, even on ticks where no player is ticked.
            Spoilage.setLastKnownNow(Spoilage.now(server.overworld()));
            // Every 20 ticks, once per second at the normal tick rate.
            if (server.getTickCount() % INTERVAL_TICKS != 0) return;
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player.isSpectator()) continue;
                tickPlayer(player);
            }
        });
    }

    private static void tickPlayer(ServerPlayer player) {
        long now = Spoilage.now(player.level());
        Inventory inventory = player.getInventory();
        List<ItemStack> produced = new ArrayList<>();

        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!isRelevant(stack)) continue;
            // The results are given only after the scan, so they are not ticked in this pass.
            Spoilage.tickStack(stack, now, false, produced::add);
            // tickStack may empty the slot; the empty stack is written back.
            if (stack.isEmpty()) inventory.setItem(i, ItemStack.EMPTY);
        }
        for (ItemStack result : produced) giveOrDrop(player, result);

        // Backpack contents. The backpack open in the player's menu is skipped
        // here; its contents are ticked through the menu's container.
        ItemStack openBackpack = ItemStack.EMPTY;
        // Only the first backpack container in the menu is treated as open.
        for (Slot slot : player.containerMenu.slots) {
            if (slot.container instanceof BackpackContainer bc) {
                openBackpack = bc.getBackpack();
                break;
            }
        }
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            tickBackpack(player, inventory.getItem(i), openBackpack, now);
        }
        tickBackpack(player, EquippedBackpackContainer.get(player), openBackpack, now);

        // Open menu containers, except the player's inventory, crafting grids,
        // result slots and food storages.
        Set<Container> containers = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Slot slot : player.containerMenu.slots) {
            Container c = slot.container;
            // The player's inventory was ticked above.
            if (c == inventory) continue;
            if (c instanceof CraftingContainer || c instanceof ResultContainer) continue;
            if (c instanceof FoodStorageBlockEntity) continue;
            containers.add(c);
        }
        for (Container container : containers) {
            Spoilage.tickContainer(container, now, result -> giveOrDrop(player, result));
            // Backpack containers are not scanned for nested backpacks.
            if (container instanceof BackpackContainer || container instanceof EquippedBackpackContainer) continue;
            // Backpacks stored inside this container.
            boolean nestedChanged = false;
            for (int i = 0; i < container.getContainerSize(); i++) {
                ItemStack stored = container.getItem(i);
                if (!(stored.getItem() instanceof BackpackItem) || stored == openBackpack) continue;
                Object before = stored.get(DataComponents.CONTAINER);
                tickBackpack(player, stored, openBackpack, now);
                // Identity works because Spoilage.tickBackpack sets a new value only when contents
                // changed.
                nestedChanged |= stored.get(DataComponents.CONTAINER) != before;
            }
            if (nestedChanged) container.setChanged();
        }
    }

    /**
     * Ticks one backpack stack's contents, unless it is the backpack open in the
     * player's menu (compared by identity).
     */
    private static void tickBackpack(ServerPlayer player, ItemStack backpack, ItemStack openBackpack, long now) {
        // Identity, not equality: another backpack with equal contents is still ticked.
        if (backpack.isEmpty() || backpack == openBackpack) return;
        if (!(backpack.getItem() instanceof BackpackItem bp)) return;
        Spoilage.tickBackpack(backpack, bp.getTier().containerSize(), now, result -> giveOrDrop(player, result));
    }

    private static boolean isRelevant(ItemStack stack) {
        return !stack.isEmpty() && (SpoilType.of(stack) != null
                || stack.has(ModDataComponents.SPOIL_DATA) || Spoilage.isFrozen(stack));
    }

    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        // add may store only part of the stack; whatever is left is dropped at the player.
        if (!player.getInventory().add(stack) && !stack.isEmpty()) player.drop(stack, false);
    }
}
