package name.mite.be.recipe;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModDataComponents;
import name.mite.be.item.ModItems;
import name.mite.be.quality.QualityCategory;
import name.mite.be.quality.QualityItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless recipe: a quality sword and one mercury coat the sword once more (up to {@link #MAX_COATING}). The
 * coating level is kept in {@link ModDataComponents#MERCURY_COATING} and gives the sword an attack damage modifier
 * of {@link #ATTACK_DAMAGE_PER_COATING} per level, rebuilt from the component by {@link #reapply}.
 */
public class MercurySwordCoatingRecipe extends CustomRecipe {
	public static final Identifier MODIFIER_ID = MiteBe2.id("mercury_coating_attack_damage");
	/**
	 * At the cap of 5 and 0.5 per level the sword gains +2.5 attack damage.
	 */
	public static final int MAX_COATING = 5;
	public static final double ATTACK_DAMAGE_PER_COATING = 0.5;

	@Override
	public boolean matches(CraftingInput input, Level level) {
		return !sword(input).isEmpty();
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		ItemStack sword = sword(input);
		if (sword.isEmpty()) {
			return ItemStack.EMPTY;
		}
		ItemStack result = sword.copyWithCount(1);
		// An uncoated sword starts at 0, so its first coating stores 1.
		result.set(ModDataComponents.MERCURY_COATING, result.getOrDefault(ModDataComponents.MERCURY_COATING, 0) + 1);
		reapply(result);
		return result;
	}

	/** The one sword below its coating cap, when the grid holds exactly it and one mercury. */
	private static ItemStack sword(CraftingInput input) {
		ItemStack sword = ItemStack.EMPTY;
		int mercury = 0;
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (stack.isEmpty()) {
				continue;
			}
			QualityItems.Entry gear = QualityItems.gearEntry(stack.getItem());
			if (stack.is(ModItems.MERCURY)) {
				mercury++;
			} else if (gear != null && gear.category() == QualityCategory.SWORD && sword.isEmpty()) {
				sword = stack;
			} else {
				return ItemStack.EMPTY;
			}
		}
		// An empty grid, no mercury or two or more, or a sword already at the cap all give no
		// match.
		return mercury == 1 && sword.getOrDefault(ModDataComponents.MERCURY_COATING, 0) < MAX_COATING ? sword : ItemStack.EMPTY;
	}

	/** Rebuilds the coating's attack damage modifier from the stored coating level. */
	public static void reapply(ItemStack stack) {
		int coating = stack.getOrDefault(ModDataComponents.MERCURY_COATING, 0);
		// A stack with no coating keeps its modifiers as they are.
		if (coating <= 0) {
			return;
		}
		ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
		// Drops any earlier coating modifier by its id so a new level replaces the old bonus
		// instead of stacking; all other modifiers are kept.
		for (ItemAttributeModifiers.Entry entry : stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
			if (!entry.modifier().id().equals(MODIFIER_ID)) {
				builder.add(entry.attribute(), entry.modifier(), entry.slot());
			}
		}
		// Coating 3 adds 3 × 0.5 = 1.5 attack damage in the main hand.
		builder.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(MODIFIER_ID, coating * ATTACK_DAMAGE_PER_COATING,
				AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, builder.build());
	}

	@Override
	public RecipeSerializer<MercurySwordCoatingRecipe> getSerializer() {
		return ModRecipeSerializers.MERCURY_SWORD_COATING;
	}
}
