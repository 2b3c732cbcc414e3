// Stand-in for Minecraft, written from this mod's calls: the player's own inventory screen, always there: the
// crafting result (0), the 2x2 grid (1-4), armour head to feet (5-8), the inventory (9-35), the hotbar (36-44) and
// the off hand (45).
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public static final int INV_SLOT_START = 9;
    public static final int USE_ROW_SLOT_END = 45;

    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        addSlot(new ResultSlot(owner, craftSlots, resultSlots, 0, 154, 28));
        for (int i = 0; i < 4; i++) {
            addSlot(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        }
        for (int i = 0; i < 4; i++) {
            // These are plain slots, so any item and a full stack go in. Minecraft's armour slots
            // take only gear for that slot, one at a time.
            addSlot(new Slot(inventory, Inventory.INVENTORY_SIZE + 3 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
        addSlot(new Slot(inventory, Inventory.INVENTORY_SIZE + 4, 77, 62));
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /** The 2x2 grid changed: the server works out what it makes, as at a crafting table. */
    @Override
    public void slotsChanged(Container container) {
        if (owner.level() instanceof ServerLevel level) {
            CraftingMenu.slotChangedCraftingGrid(this, level, owner, craftSlots, resultSlots, null);
        }
    }

    /** Shift-click between the inventory and the hotbar; the grid and armour empty into the inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        boolean moved;
        if (index == 0) {
            if (!moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onTake(player, before);
            return before;
        }
        if (index < INV_SLOT_START || index == USE_ROW_SLOT_END) {
            moved = moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, false);
        } else if (index < 36) {
            moved = moveItemStackTo(stack, 36, USE_ROW_SLOT_END, false);
        } else {
            moved = moveItemStackTo(stack, INV_SLOT_START, 36, false);
        }
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return before;
    }

    /** Closing the screen gives back what is on the cursor and in the crafting grid. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        // Unlike Minecraft, the result slot keeps its item, and the grid is given back on the
        // client as well as on the server.
        for (int i = 0; i < craftSlots.getContainerSize(); i++) {
            ItemStack stack = craftSlots.removeItemNoUpdate(i);
            if (!stack.isEmpty() && !player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
    }
}
