package name.mite.be.backpack;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A backpack's contents over the player's inventory, laid out as a chest of the backpack's rows. The slot holding the
 * open backpack is locked, and nothing the backpack refuses (another backpack) goes in.
 */
public class BackpackMenu extends AbstractContainerMenu {
    private final BackpackContainer container;
    private final int rows;

    public BackpackMenu(int containerId, Inventory inventory, BackpackContainer container) {
        // super must come first, so the row count is worked out here too. Rows are whole rows of
        // 9: 27 slots give 3 rows and the 9x3 chest screen. Any count other than 1, 3, 5 or 6 gets
        // the ancient metal backpack's type.
        super(menuType(container.getContainerSize() / 9), containerId);
        this.container = container;
        this.rows = container.getContainerSize() / 9;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return container.canPlaceItem(getContainerSlot(), stack);
                    }
                });
            }
        }
        // The inventory starts 13 pixels under the backpack rows, as on a chest screen. With 3
        // rows, 18 + 54 + 13 = 85.
        int top = 18 + rows * 18 + 13;
        ItemStack open = container.getBackpack();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 9-35 are the main rows. The hotbar, 0-8, sits 58 pixels below
                // their top: 3 rows of 18 plus a 4-pixel gap.
                addSlot(new LockedBackpackSlot(inventory, column + row * 9 + 9, 8 + column * 18, top + row * 18, open));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new LockedBackpackSlot(inventory, column, 8 + column * 18, top + 58, open));
        }
    }

    /** The ancient metal backpack has a screen of its own; the others use the chest screen of their rows. */
    private static MenuType<?> menuType(int rows) {
        return switch (rows) {
            case 1 -> MenuType.GENERIC_9x1;
            case 3 -> MenuType.GENERIC_9x3;
            case 5 -> MenuType.GENERIC_9x5;
            case 6 -> MenuType.GENERIC_9x6;
            default -> BackpackMenuTypes.ANCIENT_METAL_BACKPACK;
        };
    }

    public BackpackContainer getContainer() {
        return container;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /** Shift-click: from the backpack into the inventory (hotbar last), or from the inventory into the backpack. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        int backpackSlots = rows * 9;
        // Slots below rows * 9 are the backpack, the rest the inventory. moveItemStackTo checks
        // mayPlace only for empty slots, not when merging onto an equal stack. So a refused item
        // is caught by canPlaceItem before any move.
        if (index < backpackSlots ? !moveItemStackTo(stack, backpackSlots, slots.size(), true)
                : !container.canPlaceItem(0, stack) || !moveItemStackTo(stack, 0, backpackSlots, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        // The stack as it was before the move. EMPTY means nothing moved.
        return before;
    }
}
