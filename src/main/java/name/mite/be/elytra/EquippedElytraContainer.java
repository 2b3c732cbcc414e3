/*
 * Exposes the separate elytra slot as a one-slot Container so vanilla slot and menu code can read
 * and write it. It holds no stack of its own: every read calls EquippedElytra.get and every write
 * calls EquippedElytra.set. Because of this, writes change nothing on the client, and setChanged
 * has nothing to do. Only index 0 exists; other indices read as empty and writes to them are
 * ignored.
 */
package name.mite.be.elytra;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Single-slot container view backed entirely by the player's {@link EquippedElytra} attachment. */
public class EquippedElytraContainer implements Container {
    private final Player owner;

    public EquippedElytraContainer(Player owner) {
        this.owner = owner;
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return EquippedElytra.get(this.owner).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot == 0 ? EquippedElytra.get(this.owner) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack current = EquippedElytra.get(this.owner);
        // An invalid index, an empty slot or a non-positive count returns EMPTY without writing.
        if (slot != 0 || current.isEmpty() || count <= 0)
            return ItemStack.EMPTY;

        // The count is clamped: asking for 5 from a stack of 1 removes 1, leaving 0, so the slot
        // is set to EMPTY.
        ItemStack removed = current.copyWithCount(Math.min(count, current.getCount()));
        int remaining = current.getCount() - removed.getCount();
        EquippedElytra.set(this.owner, remaining > 0 ? current.copyWithCount(remaining) : ItemStack.EMPTY);
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot != 0)
            return ItemStack.EMPTY;

        ItemStack current = EquippedElytra.get(this.owner);
        EquippedElytra.set(this.owner, ItemStack.EMPTY);
        // Returns a copy of what was stored while the attachment itself is cleared.
        return current.copy();
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == 0)
            EquippedElytra.set(this.owner, stack);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The slot index is ignored, so acceptance depends only on the stack.
        return EquippedElytra.isElytra(stack);
    }

    @Override
    public void setChanged() {}

    @Override
    public boolean stillValid(Player player) {
        // Identity check: only the owner's own menu stays valid.
        return player == this.owner;
    }

    @Override
    public void clearContent() {
        EquippedElytra.set(this.owner, ItemStack.EMPTY);
    }
}
