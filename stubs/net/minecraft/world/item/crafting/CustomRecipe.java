// Stand-in for Minecraft, written from this mod's calls: a crafting recipe whose matching is code, not data, and its
// serializer, which makes it from a recipe file that only names its type.
package net.minecraft.world.item.crafting;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

public abstract class CustomRecipe implements CraftingRecipe {
    public static final class Serializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
        private final Supplier<T> factory;

        public Serializer(Supplier<T> factory) {
            this.factory = factory;
        }

        @Override
        public T fromJson(JsonObject json) {
            // The file is ignored here, unlike Minecraft, which reads its "category".
            return factory.get();
        }
    }
}
