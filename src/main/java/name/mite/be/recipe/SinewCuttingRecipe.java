/*
 * Shapeless crafting match in which yieldFor decides both whether the grid matches and how much it
 * makes. It accepts non-empty slots holding exactly one leather stack and one stack from the
 * KNIVES tag, with nothing else present. assemble turns that count into a sinew stack.
 * getRemainingItems then returns the knife with one more point of damage in its own slot, unless
 * that damage would reach its limit.
 */
package name.mite.be.recipe;

import name.mite.be.item.ModItems;
import name.mite.be.item.ModToolMaterials;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless recipe that yields four sinew items from one leather and any knife.
 * Each craft costs the knife one point of durability.
 */
public class SinewCuttingRecipe extends CustomRecipe {
	/**
	 * Output count per craft. yieldFor returns it only for a valid grid and returns 0 otherwise.
	 */
	private static final int SINEW_YIELD = 4;

	@Override
	public boolean matches(CraftingInput input, Level level) {
		return yieldFor(input) > 0;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		int yield = yieldFor(input);
		return yield > 0 ? new ItemStack(ModItems.SINEW, yield) : ItemStack.EMPTY;
	}

	/**
	 * Empty slots are skipped, so the two items may sit anywhere in the grid.
	 */
	private int yieldFor(CraftingInput input) {
		boolean hasLeather = false;
		ItemStack knife = ItemStack.EMPTY;

		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (stack.isEmpty()) {
				continue;
			}
			if (stack.is(Items.LEATHER)) {
				// Two leather slots make the grid invalid rather than doubling the output.
				if (hasLeather) return 0;
				hasLeather = true;
			} else if (stack.is(ModToolMaterials.KNIVES)) {
				// A second knife is refused too, which keeps getRemainingItems from wearing down
				// two tools for one craft.
				if (!knife.isEmpty()) return 0;
				knife = stack;
			} else {
				return 0;
			}
		}

		// Slots are counted, not items, so one slot with 5 leather passes and gives 4 sinew while
		// consuming one leather.
		return (hasLeather && !knife.isEmpty()) ? SINEW_YIELD : 0;
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		// Slots left EMPTY here return nothing, so the leather slot is consumed normally.
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (stack.is(ModToolMaterials.KNIVES)) {
				ItemStack knifeCopy = stack.copy();
				int newDamage = knifeCopy.getDamageValue() + 1;
				// For example, with max damage 100, a knife at damage 99 gets 100, is destroyed,
				// and its slot is cleared instead of holding a used-up knife.
				if (newDamage >= knifeCopy.getMaxDamage()) {
					remaining.set(i, ItemStack.EMPTY);
				} else {
					knifeCopy.setDamageValue(newDamage);
					remaining.set(i, knifeCopy);
				}
			}
		}
		return remaining;
	}

	@Override
	public RecipeSerializer<SinewCuttingRecipe> getSerializer() {
		return ModRecipeSerializers.SINEW_CUTTING;
	}
}
