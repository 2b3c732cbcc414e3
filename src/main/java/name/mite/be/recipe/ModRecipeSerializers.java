package name.mite.be.recipe;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/** The serializers of the mod's own recipes, each under the recipe type its recipe files name. */
public final class ModRecipeSerializers {
    /** Rotten flesh and a knife make leather. */
    public static final RecipeSerializer<RottenFleshCuttingRecipe> ROTTEN_FLESH_CUTTING =
            register("rotten_flesh_cutting", new CustomRecipe.Serializer<>(RottenFleshCuttingRecipe::new));
    /** Leather and a knife make sinew. */
    public static final RecipeSerializer<SinewCuttingRecipe> SINEW_CUTTING =
            register("sinew_cutting", new CustomRecipe.Serializer<>(SinewCuttingRecipe::new));

    /** A netherite sword and a Warped Core make a warped sword. */
    public static final RecipeSerializer<WarpedSwordRecipe> WARPED_SWORD =
            register("warped_sword", new CustomRecipe.Serializer<>(WarpedSwordRecipe::new));
    /** An activated upgrade template, gear and the tier's material make the gear of that quality. */
    public static final RecipeSerializer<QualityUpgradeRecipe> QUALITY_UPGRADE =
            register("quality_upgrade", json -> new QualityUpgradeRecipe(Recipe.CommonInfo.fromJson(json)));
    /** The blueprint, high-tier armour and a hardstone ingot make the armour radiation-protected. */
    public static final RecipeSerializer<RadiationProtectionRecipe> RADIATION_PROTECTION =
            register("radiation_protection", json -> new RadiationProtectionRecipe(Recipe.CommonInfo.fromJson(json)));
    /** A sword and mercury coat the sword. */
    public static final RecipeSerializer<MercurySwordCoatingRecipe> MERCURY_SWORD_COATING =
            register("mercury_sword_coating", new CustomRecipe.Serializer<>(MercurySwordCoatingRecipe::new));

    private ModRecipeSerializers() {}

    /** Triggers class loading so the serializers above get registered. */
    public static void initialize() {}

    /**
     * Ids live in the mod's namespace, and the path must match the type the recipe files name; a
     * path registered twice is rejected by the registry.
     */
    private static <T extends Recipe<?>> RecipeSerializer<T> register(String path, RecipeSerializer<T> serializer) {
        // Runs while the class loads, so initialize has to be called before the registries are
        // frozen.
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, MiteBe2.id(path), serializer);
    }
}
