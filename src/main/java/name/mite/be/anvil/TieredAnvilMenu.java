package name.mite.be.anvil;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;

/**
 * The anvil's menu on a tiered anvil: the anvil's own work (AnvilOverMaxBookMixin applies to it too), under the
 * tiered anvil's menu type, refusing work that costs more levels than the anvil's tier allows. That limit is shared
 * with the client's copy of the menu, so its screen shows the same "Too Expensive!".
 */
public class TieredAnvilMenu extends AnvilMenu {
    /**
     * Registered as a data slot so the limit set on the server reaches the client's menu.
     */
    private final DataSlot maxCost = addDataSlot(DataSlot.standalone());

    /**
     * Built on the client from the menu type. The limit stays unbounded until the server's value
     * arrives in the data slot.
     */
    public TieredAnvilMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL, Integer.MAX_VALUE);
    }

    public TieredAnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access, int maxCost) {
        super(containerId, inventory, access);
        this.maxCost.set(maxCost);
    }

    @Override
    public MenuType<?> getType() {
        return TieredAnvilMenuTypes.TIERED_ANVIL;
    }

    /** Whether the work costs more levels than this anvil can do ("Too Expensive!"). */
    public boolean isTooExpensive() {
        return getCost() > maxCost.get();
    }

    @Override
    protected boolean mayPickup(Player player, boolean hasStack) {
        // The output cannot be taken while the cost is over this anvil's limit, even where the
        // plain anvil would allow it.
        return super.mayPickup(player, hasStack) && !isTooExpensive();
    }
}
