// Stand-in for Minecraft, written from this mod's calls: the crafter, which crafts from its grid when powered; the
// mod gates the recipe it finds.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

public class CrafterBlock extends Block {
    public CrafterBlock(Properties properties) {
        super(properties);
    }

    /** The recipe the crafter's grid makes, if any. */
    public static Optional<RecipeHolder<CraftingRecipe>> getPotentialResults(ServerLevel level, CraftingInput input) {
        return level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level);
    }
}
