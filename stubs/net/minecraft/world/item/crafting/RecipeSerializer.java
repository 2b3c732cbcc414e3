// Stand-in for Minecraft, written from this mod's calls: reads a recipe of one type from its recipe file; registered
// under the type name the files give.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T extends Recipe<?>> {
    T fromJson(JsonObject json);
}
