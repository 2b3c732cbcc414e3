/*
 * exposes a player's equipped backpack as a one-slot container so a normal menu slot can read and
 * write it. No items are kept here: every call goes through get and set on the player attachment,
 * so setChanged has nothing to do and any copy of this class for the same player sees the same
 * stack.
 */
package name.mite.be.backpack;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.item.BackpackItem;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class EquippedBackpackContainer implements Container {
    private final Player owner;

    public EquippedBackpackContainer(Player owner) {
        this.owner = owner;
    }

    public static ItemStack get(Player player) {
        // a player without the attachment reads as EMPTY
        return player.getAttachedOrElse(ModAttachments.EQUIPPED_BACKPACK, ItemStack.EMPTY);
    }

    public static void set(Player player, ItemStack stack) {
        player.setAttached(ModAttachments.EQUIPPED_BACKPACK, stack);
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return get(owner).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot == 0 ? get(owner) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack current = get(owner);
        if (slot != 0 || current.isEmpty() || count <= 0) return ItemStack.EMPTY;
        // split shrinks the stored stack in place and returns the taken part; if nothing is left,
        // the attachment is reset to EMPTY
        ItemStack removed = current.split(count);
        set(owner, current.isEmpty() ? ItemStack.EMPTY : current);
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot != 0) return ItemStack.EMPTY;
        // clears the attachment and hands back the stack without splitting it
        ItemStack current = get(owner);
        set(owner, ItemStack.EMPTY);
        return current;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot != 0) return;
        set(owner, stack);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // checks only the item type; the slot adds the count limit
        return stack.getItem() instanceof BackpackItem;
    }

    @Override
    public void setChanged() {}

    @Override
    public boolean stillValid(Player player) {
        // only the player whose attachment backs this container may use it
        return player == owner;
    }

    @Override
    public void clearContent() {
        set(owner, ItemStack.EMPTY);
    }
}
