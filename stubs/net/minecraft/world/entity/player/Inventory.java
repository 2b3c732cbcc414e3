// Stand-in for Minecraft, written from this mod's calls: the player's 36 slots (the first 9 are the hotbar, one of
// them selected), then the four armour slots and the off hand, which are the player's equipment.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    private static final EquipmentSlot[] EQUIPMENT_SLOTS = {
            EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND
    };

    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    private int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public ItemStack setSelectedItem(ItemStack stack) {
        return items.set(selected, stack);
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE + EQUIPMENT_SLOTS.length;
    }

    @Override
    public boolean isEmpty() {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (!getItem(slot).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < INVENTORY_SIZE ? items.get(slot) : player.getItemBySlot(EQUIPMENT_SLOTS[slot - INVENTORY_SIZE]);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack held = getItem(slot);
        return held.isEmpty() || count <= 0 ? ItemStack.EMPTY : held.split(count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack held = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return held;
    }

    @Override
    public boolean stillValid(Player player) {
        return player == this.player && player.isAlive();
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < INVENTORY_SIZE) {
            items.set(slot, stack);
        } else {
            player.setItemSlot(EQUIPMENT_SLOTS[slot - INVENTORY_SIZE], stack);
        }
    }

    /**
     * Puts the stack into the inventory: first onto stacks of the same item and components (the selected slot
     * first), then into the first empty slots. The stack keeps what did not fit; true when all of it went in.
     */
    public boolean add(ItemStack stack) {
        List<Integer> order = new ArrayList<>();
        order.add(selected);
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            if (slot != selected) {
                order.add(slot);
            }
        }
        // Stacking skips the off hand here, while Minecraft's add tops up the off-hand stack right
        // after the selected slot.
        for (int slot : order) {
            ItemStack held = items.get(slot);
            if (!stack.isEmpty() && !held.isEmpty() && held.isStackable() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack.split(stack.getMaxStackSize()));
            }
        }
        setChanged();
        return stack.isEmpty();
    }

    /** Takes over every stack of the other inventory, and its selected slot (a respawn that keeps the inventory). */
    public void replaceWith(Inventory other) {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            setItem(slot, other.getItem(slot));
        }
        setSelectedSlot(other.getSelectedSlot());
    }

    @Override
    public void clearContent() {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            setItem(slot, ItemStack.EMPTY);
        }
    }

    /**
     * Counts nothing here, while Minecraft's inventory raises its change counter.
     */
    @Override
    public void setChanged() {
    }
}
