/*
 * slot that freezes whenever it holds the backpack stack currently open, so that stack cannot be
 * moved or replaced while its own menu edits it.
 */
package name.mite.be.backpack;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class LockedBackpackSlot extends Slot {
    private final ItemStack openBackpack;

    public LockedBackpackSlot(Container container, int slot, int x, int y, ItemStack openBackpack) {
        super(container, slot, x, y);
        this.openBackpack = openBackpack;
    }

    /// true if this slot is meant to be locked
    private boolean isOpenBackpack() {
        // an EMPTY openBackpack turns the lock off; the check is by identity, so another backpack
        // with equal contents still moves freely
        return !openBackpack.isEmpty() && getItem() == openBackpack;
    }

    @Override
    public boolean mayPickup(Player player) {
        return !isOpenBackpack();
    }

    @Override
    public boolean mayPlace(ItemStack itemStack) {
        return !isOpenBackpack();
    }
}
