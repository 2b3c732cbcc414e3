/*
 * places the equipped backpack slot on the player's inventory screen at fixed coordinates, backed
 * by an EquippedBackpackContainer for the same player at index 0.
 */
package name.mite.be.backpack;

import name.mite.be.MiteBe2;
import name.mite.be.item.BackpackItem;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/// equipped slot for backpacks. survival only. empty icon shows up when the slot is empty.
public class EquippedBackpackSlot extends Slot {
    /// slot x/y on the inventory screenhandler
    public static final int X = 77;
    public static final int Y = 44;

    /**
     * sprite id under the mod's namespace drawn in place of an item
     */
    private static final Identifier EMPTY_ICON = MiteBe2.id("container/slot/backpack");

    private final Player owner;

    public EquippedBackpackSlot(Player owner) {
        super(new EquippedBackpackContainer(owner), 0, X, Y);
        this.owner = owner;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // besides the item type, only a single backpack may be placed, matching the limit of one
        // below
        return stack.getItem() instanceof BackpackItem && stack.getCount() == 1;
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
        // checked on every call, so switching game mode hides or shows the slot without rebuilding
        // the menu
        return !owner.isCreative();
    }
}
