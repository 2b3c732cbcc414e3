/*
 * Crafting recipe that sets the WARPED component on a netherite or reinforced netherite sword
 * combined with one warped core, with no other items in the grid. isEligible rules out swords that
 * are already warped, so such a sword neither matches nor can be warped twice. assemble trusts the
 * preceding match and copies the first eligible sword it finds.
 */
package name.mite.be.recipe;

import name.mite.be.item.ModDataComponents;
import name.mite.be.item.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class WarpedSwordRecipe extends CustomRecipe implements CraftingTableOnly {
	public static boolean isEligible(ItemStack stack) {
		return (stack.is(Items.NETHERITE_SWORD) || stack.is(ModItems.REINFORCED_NETHERITE_SWORD))
				&& !isWarped(stack);
	}

	public static boolean isWarped(ItemStack stack) {
		// Swords that never had the component count as not warped.
		return stack.getOrDefault(ModDataComponents.WARPED, false);
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		boolean hasSword = false;
		boolean hasCore = false;

		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (stack.isEmpty()) {
				continue;
			}

			// Because isEligible is also used here, an already warped sword falls through to the
			// final return false.
			if (isEligible(stack)) {
				if (hasSword) return false;
				hasSword = true;
				continue;
			}
			if (stack.is(ModItems.WARPED_CORE)) {
				if (hasCore) return false;
				hasCore = true;
				continue;
			}
			return false;
		}

		return hasSword && hasCore;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (isEligible(stack)) {
				// Copying keeps the sword's existing components, such as damage and enchantments,
				// and forces a count of 1.
				ItemStack result = stack.copyWithCount(1);
				result.set(ModDataComponents.WARPED, true);
				return result;
			}
		}
		// Reached only when no eligible sword is present, which a matching grid rules out.
		return ItemStack.EMPTY;
	}

	@Override
	public RecipeSerializer<WarpedSwordRecipe> getSerializer() {
		return ModRecipeSerializers.WARPED_SWORD;
	}
}
