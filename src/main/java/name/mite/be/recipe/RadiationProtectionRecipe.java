/*
 * Smithing recipe that marks armor from a fixed list as radiation protected when it is combined
 * with the radiation protection blueprint and a hardstone ingot. matches checks the exact item in
 * each slot. assemble copies the base and sets a boolean flag inside the custom data held by the
 * component registered as "homeostatic:armor", looking that component up on every craft. When no
 * component is registered under that id, the craft still goes through and yields an unmodified
 * copy of the base. As in the other smithing recipes, the codecs carry only the common info, and
 * the ingredient fields serve placement and display.
 */
package name.mite.be.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import name.mite.be.item.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleSmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SmithingRecipeDisplay;
import net.minecraft.world.level.Level;

public class RadiationProtectionRecipe extends SimpleSmithingRecipe {
	/**
	 * No ingredients are encoded, so the blueprint, armor list and ingredient are always the ones
	 * fixed in this class.
	 */
	public static final MapCodec<RadiationProtectionRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo))
			.apply(instance, RadiationProtectionRecipe::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, RadiationProtectionRecipe> STREAM_CODEC =
			StreamCodec.composite(
				Recipe.CommonInfo.STREAM_CODEC, recipe -> recipe.commonInfo,
				RadiationProtectionRecipe::new);

	/**
	 * The base ingredient and isEligibleArmor both read this array, which keeps the display and
	 * the matching in agreement. It holds 28 items: seven armor tiers of four pieces each.
	 */
	private static final Item[] ELIGIBLE_ARMOR = {
		ModItems.DIAMOND_HELMET,
		ModItems.DIAMOND_CHESTPLATE,
		ModItems.DIAMOND_LEGGINGS,
		ModItems.DIAMOND_BOOTS,
		Items.DIAMOND_HELMET,
		Items.DIAMOND_CHESTPLATE,
		Items.DIAMOND_LEGGINGS,
		Items.DIAMOND_BOOTS,
		ModItems.REINFORCED_DIAMOND_HELMET,
		ModItems.REINFORCED_DIAMOND_CHESTPLATE,
		ModItems.REINFORCED_DIAMOND_LEGGINGS,
		ModItems.REINFORCED_DIAMOND_BOOTS,
		ModItems.MITHRIL_HELMET,
		ModItems.MITHRIL_CHESTPLATE,
		ModItems.MITHRIL_LEGGINGS,
		ModItems.MITHRIL_BOOTS,
		ModItems.REINFORCED_MITHRIL_HELMET,
		ModItems.REINFORCED_MITHRIL_CHESTPLATE,
		ModItems.REINFORCED_MITHRIL_LEGGINGS,
		ModItems.REINFORCED_MITHRIL_BOOTS,
		ModItems.REINFORCED_MITHRIL_II_HELMET,
		ModItems.REINFORCED_MITHRIL_II_CHESTPLATE,
		ModItems.REINFORCED_MITHRIL_II_LEGGINGS,
		ModItems.REINFORCED_MITHRIL_II_BOOTS,
		Items.NETHERITE_HELMET,
		Items.NETHERITE_CHESTPLATE,
		Items.NETHERITE_LEGGINGS,
		Items.NETHERITE_BOOTS
	};
	/**
	 * Built once. The component it names is resolved only at craft time, because whether it exists
	 * depends on what is registered when assemble runs.
	 */
	private static final Identifier HOMEOSTATIC_ARMOR_COMPONENT_ID =
			Identifier.fromNamespaceAndPath("homeostatic", "armor");

	private final Optional<Ingredient> template = Optional.of(Ingredient.of(ModItems.RADIATION_PROTECTION_BLUEPRINT));
	private final Ingredient base = Ingredient.of(ELIGIBLE_ARMOR);
	private final Optional<Ingredient> addition = Optional.of(Ingredient.of(ModItems.HARDSTONE_INGOT));

	public RadiationProtectionRecipe(Recipe.CommonInfo commonInfo) {
		super(commonInfo);
	}

	@Override
	public boolean matches(SmithingRecipeInput input, Level level) {
		// Each test compares the exact item, so the display ingredients add nothing to matching. A
		// wrong template short-circuits before the armor list is scanned.
		return input.template().is(ModItems.RADIATION_PROTECTION_BLUEPRINT)
				&& isEligibleArmor(input.base())
				&& input.addition().is(ModItems.HARDSTONE_INGOT);
	}

	@Override
	public ItemStack assemble(SmithingRecipeInput input) {
		// The output is a copy, so the stack in the base slot is not changed by writing the flag.
		ItemStack result = input.base().copy();
		DataComponentType<CustomData> armorComponent = homeostaticArmorComponent();
		// With the component absent, the copy is returned without the flag rather than the craft
		// failing.
		if (armorComponent != null) {
			// CustomData.update reads the tag already stored in that component on the result,
			// applies the change and stores it back, so other keys already in that tag are kept.
			CustomData.update(armorComponent, result, tag -> tag.putBoolean("radiation_protection", true));
		}
		return result;
	}

	// Looks up the Homeostatic mod's armor component; null when that mod is not present.
	@SuppressWarnings("unchecked")
	private static DataComponentType<CustomData> homeostaticArmorComponent() {
		// The registry yields an untyped component type. The cast assumes the registered type
		// stores CustomData, and an empty lookup becomes null.
		return (DataComponentType<CustomData>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(HOMEOSTATIC_ARMOR_COMPONENT_ID)
				.map(Holder::value)
				.orElse(null);
	}

	/**
	 * Linear scan over the 28 entries, returning at the first item the stack matches.
	 */
	private static boolean isEligibleArmor(ItemStack stack) {
		for (Item item : ELIGIBLE_ARMOR) {
			if (stack.is(item)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer() {
		return ModRecipeSerializers.RADIATION_PROTECTION;
	}

	@Override
	public Optional<Ingredient> templateIngredient() {
		return template;
	}

	@Override
	public Ingredient baseIngredient() {
		return base;
	}

	@Override
	public Optional<Ingredient> additionIngredient() {
		return addition;
	}

	@Override
	protected PlacementInfo createPlacementInfo() {
		// Same slot order as the display: template, base, addition.
		return PlacementInfo.createFromOptionals(List.of(template, Optional.of(base), addition));
	}

	@Override
	public List<RecipeDisplay> display() {
		// Shown both as the base and as the result, since the output is the same armor item
		// carrying the flag.
		SlotDisplay baseDisplay = base.display();
		return List.of(new SmithingRecipeDisplay(
				Ingredient.optionalIngredientToDisplay(template),
				baseDisplay,
				Ingredient.optionalIngredientToDisplay(addition),
				baseDisplay,
				new SlotDisplay.ItemSlotDisplay(Items.SMITHING_TABLE)
		));
	}
}
