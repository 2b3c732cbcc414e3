/*
 * Places a container backed by the owner's equipped talisman bag into a single menu slot at a
 * fixed position. The slot accepts one talisman bag at a time and is hidden while the owner is in
 * creative mode.
 */
package name.mite.be.talisman;

import name.mite.be.MiteBe2;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class EquippedTalismanBagSlot extends Slot {
    public static final int X = 77;
    public static final int Y = 8;
    private static final Identifier EMPTY_ICON = MiteBe2.id("container/slot/talisman_bag");
    private final Player owner;

    public EquippedTalismanBagSlot(Player owner) {
        super(new EquippedTalismanBagContainer(owner), 0, X, Y);
        this.owner = owner;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.getItem() instanceof TalismanBagItem && stack.getCount() == 1;
    }

    @Override
    public Identifier getNoItemIcon() {
        return EMPTY_ICON;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean isActive() {
        // Returning false makes the slot inactive for owners in creative mode.
        return !owner.isCreative();
    }
}
