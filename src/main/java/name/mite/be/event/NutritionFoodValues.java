/*
 * Holds two static tables that map an eaten item to protein points and to phytonutrient points.
 * The static initializer fills them once, and proteinFor and phytoFor read them. Helpers either
 * put vanilla and mod items directly or first resolve Farmer's Delight paths through the item
 * registry. A later put for the same item replaces the earlier amount, and fdNoProtein deletes
 * entries, so the final values depend on call order.
 */
package name.mite.be.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import name.mite.be.item.ModItems;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Points granted when a player finishes eating a food item.
 *
 * Raw + cooked animal meat feeds protein, plants + plant dishes feed phytonutrients,
 * and mixed dishes feed both.
 *
 * Foods not listed here ({@link #proteinFor} / {@link #phytoFor}) return 0,
 * meaning they have no effect on the nutrition bars.
 *
 */
public final class NutritionFoodValues
{
	/**
	 * Whole-meat tiers: raw meat gives 10, cooked white meat and fish double that, and cooked
	 * high-end meat triples it.
	 */
	private static final double RAW_MEAT_PROTEIN = 10;
	private static final double COOKED_WHITE_MEAT_PROTEIN = 20;
	private static final double COOKED_HIGH_END_MEAT_PROTEIN = 30;

	/**
	 * Cut portions give half of the matching whole-meat tier: 5, 10 and 15 against 10, 20 and 30.
	 */
	private static final double RAW_MEAT_CUT_PROTEIN = 5;
	private static final double COOKED_WHITE_MEAT_CUT_PROTEIN = 10;
	private static final double COOKED_HIGH_END_MEAT_CUT_PROTEIN = 15;

	private static final double EGG_PROTEIN = 15;

	private static final double PLANT_PHYTO = 5;
	private static final double RICH_PLANT_PHYTO = 10;
	/**
	 * Amounts are doubles, but NutritionSystem rounds each one with Math.round before adding it,
	 * so 2.5 lands on a bar as 3 points.
	 */
	private static final double HALF_PLANT_PHYTO = 2.5;
	private static final double MINIMAL_PLANT_PHYTO = 1;

	private static final double DISH_PROTEIN = 15;
	private static final double DISH_PHYTO = 10;

	private static final double MIXED_DISH_PROTEIN = 15;
	private static final double MIXED_DISH_PHYTO = 15;
	private static final double HEARTY_PLANT_DISH_PHYTO = 20;
	private static final double EXTREME_PLANT_DISH_PHYTO = 25;


	/**
	 * Keyed by Item; an item may appear in one map, both, or neither, and a missing item reads as
	 * 0.
	 */
	private static final Map<Item, Double> PROTEIN_POINTS = new HashMap<>();
	private static final Map<Item, Double> PHYTO_POINTS = new HashMap<>();

	// Order matters: later entries overwrite earlier ones for the same item.
	static
	{
		protein(RAW_MEAT_PROTEIN, Items.BEEF, Items.PORKCHOP, Items.CHICKEN, Items.MUTTON, Items.RABBIT, Items.COD, Items.SALMON,
				Items.PUFFERFISH, ModItems.CAMEL_MEAT, ModItems.TIGER_MEAT, ModItems.WOLF_MEAT, ModItems.BEAR_MEAT,
				ModItems.WHITE_MEAT, ModItems.GAZELLE_MEAT);
		protein(COOKED_WHITE_MEAT_PROTEIN, Items.COOKED_CHICKEN, Items.COOKED_MUTTON, Items.COOKED_RABBIT, Items.COOKED_COD,
				Items.COOKED_SALMON, ModItems.COOKED_WHITE_MEAT, ModItems.COOKED_GAZELLE_MEAT);
		protein(COOKED_HIGH_END_MEAT_PROTEIN, Items.COOKED_BEEF, Items.COOKED_PORKCHOP, ModItems.COOKED_CAMEL_MEAT, ModItems.COOKED_TIGER_MEAT,
				ModItems.COOKED_WOLF_MEAT, ModItems.COOKED_BEAR_MEAT);

		phyto(PLANT_PHYTO, Items.CARROT, Items.POTATO, Items.MELON_SLICE, Items.PUMPKIN, Items.SUGAR_CANE, Items.BREAD,
				Items.COOKIE, Items.CAKE, Items.APPLE, Items.SWEET_BERRIES, Items.GLOW_BERRIES, Items.CHORUS_FRUIT,
				Items.HONEY_BOTTLE, Items.BROWN_MUSHROOM, Items.RED_MUSHROOM, ModItems.SALAD, ModItems.BLUEBERRIES,
				ModItems.STRAWBERRY, ModItems.ORANGE, ModItems.GRAPE);
		phyto(RICH_PLANT_PHYTO, Items.GOLDEN_CARROT, Items.BAKED_POTATO, Items.PUMPKIN_PIE, Items.MUSHROOM_STEW, Items.GOLDEN_APPLE,
				Items.ENCHANTED_GOLDEN_APPLE, Items.SUSPICIOUS_STEW, Items.BEETROOT_SOUP);
		phyto(MINIMAL_PLANT_PHYTO, Items.DRIED_KELP, Items.BEETROOT);
		phyto(MINIMAL_PLANT_PHYTO, Items.WHEAT_SEEDS, Items.PUMPKIN_SEEDS, Items.MELON_SEEDS, Items.BEETROOT_SEEDS);

		// Rabbit stew is the only vanilla item placed in both maps, at 15 protein and 15 phyto.
		both(MIXED_DISH_PROTEIN, MIXED_DISH_PHYTO, Items.RABBIT_STEW);

		// Each Farmer's Delight path is looked up under the farmersdelight namespace and skipped
		// if not registered, so these lines add nothing when that mod is absent.
		fdProtein(EGG_PROTEIN, "fried_egg");
		fdProtein(RAW_MEAT_CUT_PROTEIN, "chicken_cuts", "cod_slice", "salmon_slice", "minced_beef", "bacon", "mutton_chops");
		fdProtein(COOKED_WHITE_MEAT_CUT_PROTEIN, "cooked_chicken_cuts", "cooked_cod_slice", "cooked_salmon_slice", "cooked_mutton_chops",
				"roasted_mutton_chops");
		fdProtein(COOKED_HIGH_END_MEAT_CUT_PROTEIN, "cooked_bacon", "beef_patty");
		fdProtein(COOKED_WHITE_MEAT_PROTEIN, "ham");
		fdProtein(COOKED_HIGH_END_MEAT_PROTEIN, "smoked_ham");

		fdPhyto(HALF_PLANT_PHYTO, "pumpkin_slice", "cabbage_leaf", "kelp_roll_slice");
		fdPhyto(PLANT_PHYTO, "onion", "cabbage", "rice", "cooked_rice", "tomato", "cake_slice", "fried_rice", "mushroom_rice",
				"mixed_salad", "fruit_salad", "nether_salad", "honey_cookie", "sweet_berry_cookie",
				"sweet_berry_cheesecake_slice", "glow_berry_custard", "hot_cocoa", "melon_juice", "melon_popsicle",
				"apple_cider", "raw_pasta", "pie_crust", "tomato_sauce");
		fdPhyto(RICH_PLANT_PHYTO, "kelp_roll", "gleaming_salad");
		fdPhyto(RICH_PLANT_PHYTO, "apple_pie_slice", "chocolate_pie_slice", "pumpkin_pie_slice");

		fdBoth(DISH_PROTEIN, DISH_PHYTO, "vegetable_noodles", "vegetable_soup", "bacon_and_eggs", "egg_sandwich", "bone_broth",
				"ratatouille", "stuffed_pumpkin");
		fdPhyto(RICH_PLANT_PHYTO, "onion_soup");
		fdBoth(MIXED_DISH_PROTEIN, MIXED_DISH_PHYTO, "chicken_soup", "beef_stew", "fish_stew", "noodle_soup", "baked_cod_stew", "squid_ink_pasta",
				"pasta_with_meatballs", "pasta_with_mutton_chop", "dumplings", "hamburger", "bacon_sandwich",
				"chicken_sandwich", "mutton_wrap", "cabbage_rolls", "pumpkin_soup", "grilled_salmon",
				"steak_and_potatoes", "shepherds_pie", "roast_chicken", "stuffed_potato", "honey_glazed_ham",
				"barbecue_stick", "cod_roll", "salmon_roll");

		// These override the earlier phyto values for these paths: vegetable_soup goes from 10 to
		// 20, mushroom_rice from 5 to 20, and kelp_roll from 10 to 20.
		fdPhyto(HEARTY_PLANT_DISH_PHYTO, "vegetable_soup", "mushroom_rice", "ratatouille", "kelp_roll");
		// Likewise fried_rice goes from 5 to 25 and gleaming_salad from 10 to 25. After the
		// removal below, vegetable_noodles ends with 0 protein and 25 phyto.
		fdPhyto(EXTREME_PLANT_DISH_PHYTO, "vegetable_noodles", "fried_rice", "stuffed_pumpkin", "gleaming_salad");
		// purely vegetable dishes lose the protein given above
		fdNoProtein("vegetable_soup", "vegetable_noodles", "ratatouille", "stuffed_pumpkin");
	}

	private NutritionFoodValues() {}

	/**
	 * Protein granted for {@code item}.
	 */
	public static double proteinFor(Item item)
	{
		// getOrDefault yields 0 for unlisted items, including those removed by fdNoProtein.
		return PROTEIN_POINTS.getOrDefault(item, 0d);
	}

	/**
	 * Phytonutrients granted for {@code item}.
	 */
	public static double phytoFor(Item item)
	{
		return PHYTO_POINTS.getOrDefault(item, 0d);
	}

	// Auxiliary functions:

	private static void protein(double amount, Item... items)
	{
		// put replaces any amount already stored, which lets later initializer calls override
		// earlier tiers.
		for (Item item : items)
		{
			PROTEIN_POINTS.put(item, amount);
		}
	}

	private static void phyto(double amount, Item... items)
	{
		for (Item item : items)
		{
			PHYTO_POINTS.put(item, amount);
		}
	}

	private static void both(double proteinAmount, double phytoAmount, Item... items)
	{
		protein(proteinAmount, items);
		phyto(phytoAmount, items);
	}

	// -- Farmer's Delight shim --
	//
	// Farmer's Delight items are keyed by their namespaced path and resolved through the
	// registry; paths that are not registered are skipped.

	private static void fdProtein(double amount, String... paths)
	{
		for (String path : paths)
		{
			farmersDelight(path).ifPresent(item -> PROTEIN_POINTS.put(item, amount));
		}
	}

	private static void fdNoProtein(String... paths)
	{
		for (String path : paths)
		{
			// Deletes the entry rather than storing 0; proteinFor then falls back to its 0
			// default.
			farmersDelight(path).ifPresent(PROTEIN_POINTS::remove);
		}
	}

	private static void fdPhyto(double amount, String... paths)
	{
		for (String path : paths)
		{
			farmersDelight(path).ifPresent(item -> PHYTO_POINTS.put(item, amount));
		}
	}

	private static void fdBoth(double proteinAmount, double phytoAmount, String... paths)
	{
		fdProtein(proteinAmount, paths);
		fdPhyto(phytoAmount, paths);
	}

	/**
	 * Returns an empty Optional when the id is not registered. Lookups run only during static
	 * initialization, so items registered after this class loads are never matched.
	 */
	private static Optional<Item> farmersDelight(String path)
	{
		return BuiltInRegistries.ITEM.get(Identifier.fromNamespaceAndPath("farmersdelight", path))
				.map(Holder::value);
	}

}
