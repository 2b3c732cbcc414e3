/*
 * Smithing recipe whose matching and result both come from QualityUpgrades. matches hands all
 * three slots to canApply, while assemble passes only the template and base to apply, so the
 * addition can gate a match but never shapes the output. The three ingredient fields list every
 * template, gear piece and material from QualityItems, and they feed slot placement and the recipe
 * display. Both codecs carry only the common recipe info, so every decoded instance rebuilds the
 * same ingredient lists.
 */
package name.mite.be.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import name.mite.be.quality.QualityItems;
import name.mite.be.quality.QualityUpgrades;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

/**
 * Smithing recipe that applies a quality template to a piece of gear.
 */
public class QualityUpgradeRecipe extends SimpleSmithingRecipe {
	/**
	 * Only commonInfo is encoded. The ingredients are not read from recipe data, so editing a
	 * recipe file cannot narrow the accepted items.
	 */
	public static final MapCodec<QualityUpgradeRecipe> MAP_CODEC =
			RecordCodecBuilder.mapCodec(instance -> instance
					.group(Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo))
					.apply(instance, QualityUpgradeRecipe::new));
	public static final StreamCodec<RegistryFriendlyByteBuf, QualityUpgradeRecipe> STREAM_CODEC =
			StreamCodec.composite(
				Recipe.CommonInfo.STREAM_CODEC, recipe -> recipe.commonInfo,
				QualityUpgradeRecipe::new);

	// The ingredients list every candidate item; matches() decides the actual
	// acceptance of a given combination.
	private final Optional<Ingredient> template = Optional.of(Ingredient.of(QualityItems.allTemplates()));
	/**
	 * Unlike the other two slots, the base ingredient is required, so it is not wrapped in
	 * Optional.
	 */
	private final Ingredient base = Ingredient.of(QualityItems.allGear());
	private final Optional<Ingredient> addition = Optional.of(Ingredient.of(QualityItems.allMaterials()));

	public QualityUpgradeRecipe(Recipe.CommonInfo commonInfo) {
		super(commonInfo);
	}

	@Override
	public boolean matches(SmithingRecipeInput input, Level level) {
		// A combination can fit all three ingredient lists and still be refused here, for example
		// a template that canApply rejects for that gear.
		return QualityUpgrades.canApply(input.template(), input.base(), input.addition());
	}

	@Override
	public ItemStack assemble(SmithingRecipeInput input) {
		// The addition is not passed on, so any material that canApply allowed produces the same
		// result.
		return QualityUpgrades.apply(input.template(), input.base());
	}

	@Override
	public RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer() {
		return ModRecipeSerializers.QUALITY_UPGRADE;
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
		// The base is wrapped in Optional here so the three slots can be passed as one list in
		// template, base, addition order.
		return PlacementInfo.createFromOptionals(List.of(template, Optional.of(base), addition));
	}

	@Override
	public List<RecipeDisplay> display() {
		// The same display is reused for the result slot, so the preview shows the gear list as
		// the output.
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
