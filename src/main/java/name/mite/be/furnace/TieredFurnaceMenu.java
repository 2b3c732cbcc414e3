/*
 * Furnace screen that lays out four furnace slots, 27 inventory slots and 9 hotbar slots, and
 * syncs four ints of furnace state. On the server the furnace itself is the container and data.
 * The client builds a blank four-slot container and a four-int array, and syncing fills them.
 * Placement and shift-clicks ask the container which slot accepts a stack.
 */
package name.mite.be.furnace;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The screen of a tiered furnace: input (0), fuel (1), result (2) and the mould or salt slot
 * ({@link TieredFurnaceBlockEntity#SLOT_MOULD}, 3), then the inventory (4-30) and the hotbar (31-39).
 * The four data values are the furnace's burn time left, burn time of the fuel, cooking progress and cooking time.
 */
public class TieredFurnaceMenu extends AbstractContainerMenu {
    private static final int FURNACE_SLOTS = 4;

    private final Container container;
    private final ContainerData data;

    /** The client's menu, filled in from the server. */
    public TieredFurnaceMenu(MenuType<?> type, int containerId, Inventory inventory) {
        // The client has no furnace, so the array only mirrors what addDataSlots receives. Its
        // size of four must match the server's data count.
        this(type, containerId, inventory, new SimpleContainer(FURNACE_SLOTS), new ContainerData() {
            private final int[] values = new int[4];

            @Override
            public int get(int index) {
                return values[index];
            }

            @Override
            public void set(int index, int value) {
                values[index] = value;
            }

            @Override
            public int getCount() {
                return values.length;
            }
        });
    }

    public TieredFurnaceMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, ContainerData dataAccess) {
        super(type, containerId);
        this.container = container;
        this.data = dataAccess;
        // Screen coordinates for input, fuel, result and mould slot, in container-slot order.
        int[][] positions = {{56, 17}, {56, 53}, {116, 35}, {26, 35}};
        for (int i = 0; i < FURNACE_SLOTS; i++) {
            addSlot(new Slot(container, i, positions[i][0], positions[i][1]) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Hand placement asks the furnace, so each slot takes only what the furnace
                    // accepts there. moveItemStackTo checks mayPlace too when filling an empty
                    // slot.
                    return container.canPlaceItem(getContainerSlot(), stack);
                }
            });
        }
        for (int i = 9; i < 36; i++) {
            // Inventory indices 9-35 are the three main rows, and i / 9 - 1 gives the row 0-2.
            // Inventory slot 9 therefore sits at (8, 84) and slot 35 at (152, 120).
            addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        }
        addDataSlots(dataAccess);
    }

    public boolean isLit() {
        // Index 0 holds the burn time left, so the furnace counts as lit while any fuel still
        // burns.
        return data.get(0) > 0;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /** Shift-click: furnace slots empty into the inventory; a stack from the inventory goes where the furnace takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        boolean moved;
        if (index < FURNACE_SLOTS) {
            // With reverse set, the search runs from the last slot down, so the hotbar fills
            // first, then the main rows from the bottom.
            moved = moveItemStackTo(stack, FURNACE_SLOTS, slots.size(), true);
        } else if (container.canPlaceItem(TieredFurnaceBlockEntity.SLOT_MOULD, stack)) {
            // The mould slot is tried first, so an item it accepts never lands in fuel or input.
            moved = moveItemStackTo(stack, TieredFurnaceBlockEntity.SLOT_MOULD, FURNACE_SLOTS, false);
        } else if (container.canPlaceItem(1, stack)) {
            moved = moveItemStackTo(stack, 1, 2, false);
        } else {
            // Whatever neither the mould nor the fuel slot accepts tries the input slot. The
            // result slot 2 is never a target.
            moved = moveItemStackTo(stack, 0, 1, false);
        }
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returns the stack as it was before the move; the empty return above means nothing moved.
        return before;
    }
}
