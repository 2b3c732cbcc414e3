/*
 * holds a backpack's items in a fixed-size list while its menu is open, and writes the list back
 * onto the backpack stack's container component on every setChanged. Opening copies the stored
 * contents into slot order, and any stored stacks beyond the tier's size go into a side list that
 * returnOverflow hands to the player. stillValid keeps the menu open only while the opener still
 * holds, or still has equipped, that exact stack instance.
 */
package name.mite.be.backpack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import name.mite.be.item.BackpackItem;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public class BackpackContainer implements Container {
    private final Player owner;
    private final InteractionHand hand;
    private final Predicate<Player> validity;
    private final ItemStack backpack;
    private final NonNullList<ItemStack> items;
    /**
     * stored stacks whose index is at or past the container size; they are not in items, so the
     * next setChanged writes the component without them
     */
    private final List<ItemStack> overflow = new ArrayList<>();

    public BackpackContainer(Player owner, InteractionHand hand, ItemStack backpack, int size) {
        this(owner, hand, backpack, size, null);
    }

    public BackpackContainer(Player owner, ItemStack backpack, int size, Predicate<Player> validity) {
        this(owner, null, backpack, size, validity);
    }

    private BackpackContainer(Player owner, InteractionHand hand, ItemStack backpack, int size, Predicate<Player> validity) {
        this.owner = owner;
        this.hand = hand;
        this.validity = validity;
        this.backpack = backpack;
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);

        // reads a copy of the component, or nothing if the stack has none, so edits to items never
        // touch the stored list until setChanged
        List<ItemStack> stored = backpack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).allItemsCopyStream().toList();

        for (int i = 0; i < stored.size(); i++) {
            ItemStack stack = stored.get(i);
            if (!stack.isEmpty()) {
                // index keeps each stack in its stored slot; for example a gold backpack has 45
                // slots, so a stack stored at index 50 lands in overflow
                if (i < size) this.items.set(i, stack);
                else overflow.add(stack);
            }
        }
    }

    /// container without an owner or backing backpack item
    public BackpackContainer(int size) {
        // used by the client-side menu factory; the empty backpack makes setChanged write nothing
        // and owner null makes stillValid always true
        this.owner = null;
        this.hand = null;
        this.validity = null;
        this.backpack = ItemStack.EMPTY;
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    /// returns the backpack stack backing this container
    public ItemStack getBackpack() {
        return backpack;
    }

    /// returns any overflow items that can't be displayed into the players inventory
    public void returnOverflow(Player player) {
        if (overflow.isEmpty()) return;
        // each stack goes into the player's inventory if it fits, otherwise it is dropped at the
        // player
        for (ItemStack stack : overflow) {
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
        overflow.clear();
        // rewrites the component now that the overflow is gone from it
        setChanged();
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for(ItemStack stack : items) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        // the helper splits the stack in that slot and returns EMPTY for a bad slot or count, in
        // which case nothing is saved
        ItemStack removed = ContainerHelper.removeItem(items, slot, count);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = ContainerHelper.takeItem(items, slot);
        setChanged();
        return removed;
    }

    @Override
    public void setItem(int slot, ItemStack itemStack) {
        if (slot >= 0 && slot < items.size()) {
            // clamps the count to this container's limit for that item before storing it
            itemStack.limitSize(getMaxStackSize(itemStack));
            items.set(slot, itemStack);
            setChanged();
        }
    }

    @Override
    public void clearContent() {
        // a list made by withSize keeps its size and refills every slot with EMPTY
        items.clear();
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack itemStack) {
        // the slot index is ignored, so no backpack can go into any slot of another backpack
        return !(itemStack.getItem() instanceof BackpackItem);
    }

    @Override
    public void setChanged() {
        if (backpack.isEmpty()) return;
        // saves all slots, empty ones included, so slot positions survive the next open
        backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
    }

    @Override
    public boolean stillValid(Player player) {
        // ownerless containers never close the menu on their own
        if (owner == null) return true;
        // the equipped path uses the caller's predicate in place of the held-item check
        if (validity != null) return player == owner && !player.isRemoved() && validity.test(player);
        // compares the held stack by identity, so moving, swapping or splitting the backpack
        // closes the menu; a count above one closes it too
        return player == owner && !player.isRemoved() && player.getItemInHand(hand) == backpack && backpack.getItem() instanceof BackpackItem && backpack.getCount() == 1;
    }
}
