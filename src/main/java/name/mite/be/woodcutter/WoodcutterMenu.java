package name.mite.be.woodcutter;

import java.util.List;

import name.mite.be.block.ModBlocks;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The woodcutter's menu, a stonecutter for wood: a log or planks in the input (0) offers the outputs
 * {@link WoodcutterRecipes} gives for it; the button of one of them shows it in the result (1), and taking it uses up
 * one input. The inventory is 2-28, the hotbar 29-37.
 */
public class WoodcutterMenu extends AbstractContainerMenu {
	private final ContainerLevelAccess access;
	private final SimpleContainer input = new SimpleContainer(1) {
		@Override
		public void setChanged() {
			// Every change to the input's content goes through slotsChanged, which refreshes the
			// outputs and the result.
			slotsChanged(this);
		}
	};
	private final ResultContainer result = new ResultContainer();
	private ItemStack lastInput = ItemStack.EMPTY;
	private List<ItemStack> outputs = List.of();
	/**
	 * -1 means no output is chosen, and the result then stays empty.
	 */
	private int selected = -1;

	public WoodcutterMenu(int containerId, Inventory inventory) {
		// Uses a null level access, so this menu is tied to no block position.
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public WoodcutterMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(WoodcutterMenuTypes.WOODCUTTER, containerId);
		this.access = access;
		addSlot(new Slot(input, 0, 20, 33) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return WoodcutterRecipes.acceptsInput(stack);
			}
		});
		addSlot(new Slot(result, 0, 143, 33) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				// Takes one input before the result is handed over. That change runs slotsChanged,
				// which refills the result with the same choice while any input is left.
				input.removeItem(0, 1);
				super.onTake(player, stack);
			}
		});
		// Inventory indices 9-35 become menu slots 2-28 and the hotbar 0-8 becomes 29-37. For
		// example, i = 9 sits at (8, 84) and i = 35 at (152, 120).
		for (int i = 9; i < 36; i++) {
			addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
		}
		for (int i = 0; i < 9; i++) {
			addSlot(new Slot(inventory, i, 8 + i * 18, 142));
		}
	}

	/** What the input can be cut into, in the order of its buttons. */
	public List<ItemStack> getOutputs() {
		return outputs;
	}

	/** The output whose button is pressed, or -1. */
	public int getSelectedOutput() {
		return selected;
	}

	/** Another input offers its own outputs, none chosen; the same input, fewer or more, keeps the choice. */
	@Override
	public void slotsChanged(Container container) {
		if (container != input) {
			return;
		}
		ItemStack stack = input.getItem(0);
		if (!ItemStack.isSameItemSameComponents(stack, lastInput)) {
			// Stores a copy, so later changes to the slot's own stack can't change what the next
			// call compares against.
			lastInput = stack.copy();
			outputs = WoodcutterRecipes.outputsFor(stack);
			selected = -1;
		}
		updateResult();
	}

	/** A button of the list chooses that output. */
	@Override
	public boolean clickMenuButton(Player player, int id) {
		// Any id outside the list is refused, so every id is refused while there are no outputs.
		if (id < 0 || id >= outputs.size()) {
			return false;
		}
		selected = id;
		updateResult();
		return true;
	}

	private void updateResult() {
		// A fresh copy each time, so taking the result never changes the entry in the outputs
		// list.
		result.setItem(0, selected >= 0 && !input.getItem(0).isEmpty() ? outputs.get(selected).copy() : ItemStack.EMPTY);
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, ModBlocks.WOODCUTTER);
	}

	/** Shift-click: the input and the result go to the inventory, the inventory and hotbar swap. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return quickMoveFromMenu(player, index, 2, 1);
	}

	/** Closing the screen gives back the input. */
	@Override
	public void removed(Player player) {
		super.removed(player);
		ItemStack stack = input.removeItemNoUpdate(0);
		// The input goes back into the inventory, or is dropped at the player when the inventory
		// has no room.
		if (!stack.isEmpty() && !player.getInventory().add(stack)) {
			player.drop(stack, false);
		}
	}
}
