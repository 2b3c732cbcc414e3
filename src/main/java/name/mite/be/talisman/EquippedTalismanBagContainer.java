/*
 * Exposes a player's equipped talisman bag as a one-slot Container that menu slots can read and
 * write. The container holds no stack of its own. Every read and write goes through the owner's
 * EQUIPPED_TALISMAN_BAG attachment via get and set, so changes land on the player directly.
 */
package name.mite.be.talisman;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class EquippedTalismanBagContainer implements Container {
    private final Player owner;

    public EquippedTalismanBagContainer(Player owner) {
        this.owner = owner;
    }

    public static ItemStack get(Player player) {
        // A player with no attachment reads as an empty stack.
        return player.getAttachedOrElse(ModAttachments.EQUIPPED_TALISMAN_BAG, ItemStack.EMPTY);
    }

    public static void set(Player player, ItemStack stack) {
        // Any empty stack is stored as the shared ItemStack.EMPTY rather than the instance passed
        // in.
        player.setAttached(ModAttachments.EQUIPPED_TALISMAN_BAG, stack.isEmpty() ? ItemStack.EMPTY : stack);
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
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = get(owner);
        if (slot != 0 || stack.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        // split takes up to amount items off the attached stack in place. set then writes the
        // remainder back, storing EMPTY if nothing is left.
        ItemStack removed = stack.split(amount);
        set(owner, stack);
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot != 0) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = get(owner);
        set(owner, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == 0) {
            set(owner, stack);
        }
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only TalismanBagItem stacks are accepted here, for any slot index; the one-item count
        // rule is enforced by the slot.
        return stack.getItem() instanceof TalismanBagItem;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        // The container stays usable only by the exact player it was built for.
        return player == owner;
    }

    @Override
    public void clearContent() {
        set(owner, ItemStack.EMPTY);
    }
}
