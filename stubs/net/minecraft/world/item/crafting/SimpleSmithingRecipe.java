// Stand-in for Minecraft, written from this mod's calls: a smithing recipe with the common recipe info, its placement
// (the ingredients of its three slots) worked out the first time it is asked for.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.crafting.display.RecipeDisplay;

public abstract class SimpleSmithingRecipe implements SmithingRecipe {
    protected final Recipe.CommonInfo commonInfo;
    private PlacementInfo placementInfo;

    protected SimpleSmithingRecipe(Recipe.CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    @Override
    public abstract RecipeSerializer<? extends SimpleSmithingRecipe> getSerializer();

    protected abstract PlacementInfo createPlacementInfo();

    public final PlacementInfo placementInfo() {
        if (placementInfo == null) {
            placementInfo = createPlacementInfo();
        }
        return placementInfo;
    }

    /** How the recipe book shows the recipe. */
    public List<RecipeDisplay> display() {
        return List.of();
    }
}
