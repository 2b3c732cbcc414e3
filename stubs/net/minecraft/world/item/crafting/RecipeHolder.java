// Stand-in for Minecraft, written from this mod's calls: a recipe with the id of the file it came from.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
}
