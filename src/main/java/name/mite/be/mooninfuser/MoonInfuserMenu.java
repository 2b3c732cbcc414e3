package name.mite.be.mooninfuser;

import name.mite.be.block.ModBlocks;
import name.mite.be.item.ModItems;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The moon infuser's menu: eligible gear (0) and moon essence (1) show the gear with one more boost in the result (2);
 * taking it uses up the gear and one essence. The inventory is 3-29, the hotbar 30-38.
 */
public class MoonInfuserMenu extends AbstractContainerMenu {
	private final ContainerLevelAccess access;
	/**
	 * Routing setChanged to slotsChanged recomputes the result whenever either input changes.
	 */
	private final SimpleContainer inputs = new SimpleContainer(2) {
		@Override
		public void setChanged() {
			slotsChanged(this);
		}
	};
	private final ResultContainer result = new ResultContainer();

	/**
	 * Used where there is no block position; vanilla's stillValid with NULL access always passes.
	 */
	public MoonInfuserMenu(MenuType<MoonInfuserMenu> type, int containerId, Inventory inventory) {
		this(type, containerId, inventory, ContainerLevelAccess.NULL);
	}

	public MoonInfuserMenu(MenuType<MoonInfuserMenu> type, int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(type, containerId);
		this.access = access;
		// The menu slot order 0, 1, 2 and then 3-38 is what quickMoveStack's index ranges rely on.
		addSlot(new Slot(inputs, 0, 27, 47) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return MoonInfusion.isEligible(stack);
			}
		});
		addSlot(new Slot(inputs, 1, 76, 47) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return stack.is(ModItems.MOON_ESSENCE);
			}
		});
		addSlot(new Slot(result, 0, 134, 47) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				// Takes one gear and one essence; the container change then reruns slotsChanged,
				// which clears or refills the result.
				inputs.removeItem(0, 1);
				inputs.removeItem(1, 1);
				super.onTake(player, stack);
			}
		});
		for (int i = 9; i < 36; i++) {
			// Inventory indices 9-35 become menu slots 3-29; i = 9 sits at (8, 84), i = 35 at
			// (152, 120).
			addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
		}
		for (int i = 0; i < 9; i++) {
			addSlot(new Slot(inventory, i, 8 + i * 18, 142));
		}
	}

	/** Shows the gear with one more boost while it can take one and essence is in. */
	@Override
	public void slotsChanged(Container container) {
		if (container == inputs) {
			ItemStack gear = inputs.getItem(0);
			// The preview is a single-item copy, so boosting it leaves the gear in slot 0
			// untouched.
			result.setItem(0, MoonInfusion.canApply(gear) && inputs.getItem(1).is(ModItems.MOON_ESSENCE)
					? MoonInfusion.applyBoost(gear.copyWithCount(1)) : ItemStack.EMPTY);
		}
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, ModBlocks.MOON_INFUSER);
	}

	/** Shift-click: the inputs and the result go to the inventory, the inventory and hotbar swap. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) {
			return ItemStack.EMPTY;
		}
		ItemStack stack = slot.getItem();
		ItemStack before = stack.copy();
		// The end index is exclusive: inputs and result go to 3-38 from the hotbar end, 3-29 to
		// the hotbar, 30-38 to 3-29. Shift-click never fills the inputs.
		boolean moved = index < 3 ? moveItemStackTo(stack, 3, 39, true)
				: index < 30 ? moveItemStackTo(stack, 30, 39, false) : moveItemStackTo(stack, 3, 30, false);
		if (!moved) {
			return ItemStack.EMPTY;
		}
		if (index == 2) {
			// Taking the result by shift-click must use up the inputs just as a normal take does.
			slot.onTake(player, before);
		} else if (stack.isEmpty()) {
			slot.setByPlayer(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return before;
	}

	/** Closing the screen gives back the gear and the essence. */
	@Override
	public void removed(Player player) {
		super.removed(player);
		// Only the two inputs are given back; the result is only a preview and holds no items of
		// its own.
		for (int i = 0; i < 2; i++) {
			// Taking them without an update keeps slotsChanged from running while the menu closes.
			ItemStack stack = inputs.removeItemNoUpdate(i);
			if (!stack.isEmpty() && !player.getInventory().add(stack)) {
				player.drop(stack, false);
			}
		}
	}
}
