// Stand-in for Minecraft, written from this mod's calls: a recipe, matched against its input and assembling a result.
package net.minecraft.world.item.crafting;

import java.util.List;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input);

    RecipeSerializer<? extends Recipe<T>> getSerializer();

    RecipeType<? extends Recipe<T>> getType();

    /** How the recipe book shows the recipe; none for a recipe it does not show. */
    default List<RecipeDisplay> display() {
        return List.of();
    }

    /** What every recipe file may say besides its type: whether making it shows a toast. */
    record CommonInfo(boolean showNotification) {
        public static final MapCodec<CommonInfo> MAP_CODEC = new MapCodec<>("show_notification");
        public static final StreamCodec<RegistryFriendlyByteBuf, CommonInfo> STREAM_CODEC = new StreamCodec<>() {
        };

        /** From a recipe file: "show_notification", true when not given. */
        public static CommonInfo fromJson(JsonObject json) {
            return new CommonInfo(!json.has("show_notification") || json.get("show_notification").getAsBoolean());
        }
    }
}
