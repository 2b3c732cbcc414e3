// Stand-in for Minecraft, written from this mod's calls: the server's recipes, read from every `data/*/recipe/*.json`
// on the classpath by the serializer its "type" names, and looked up for a station's input.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /**
     * Every recipe file on the classpath is read once, when the manager is built; Minecraft's
     * manager loads recipes from the data packs on each resource reload instead.
     */
    public RecipeManager() {
        for (Map.Entry<Identifier, Path> file : FileToIdConverter.json("recipe").listMatchingResources().entrySet()) {
            try (Reader reader = Files.newBufferedReader(file.getValue(), StandardCharsets.UTF_8)) {
                add(file.getKey(), JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the recipes", e);
            }
        }
    }

    private void add(Identifier id, JsonObject json) {
        Identifier type = Identifier.parse(json.get("type").getAsString());
        RecipeSerializer<?> serializer = switch (type.toString()) {
            case "minecraft:crafting_shaped" -> ShapedRecipe.SERIALIZER;
            case "minecraft:crafting_shapeless" -> ShapelessRecipe.SERIALIZER;
            case "minecraft:crafting_special_repairitem" -> RepairItemRecipe.SERIALIZER;
            case "minecraft:smelting" -> SmeltingRecipe.SERIALIZER;
            case "minecraft:campfire_cooking" -> CampfireCookingRecipe.SERIALIZER;
            default -> BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
        };
        // An unknown type stops the whole load with an exception; Minecraft logs a recipe file it
        // cannot parse and goes on without it.
        if (serializer == null) {
            throw new IllegalStateException("Recipe " + id + ": unknown type " + type);
        }
        recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.fromJson(json)));
    }

    public List<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    /** A recipe's "result": {"id": ..., "count": ...}. */
    public static ItemStack resultFromJson(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(result.get("id").getAsString())),
                result.has("count") ? result.get("count").getAsInt() : 1);
    }

    /** The first recipe of the type that matches; the last one used is tried first. */
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input,
            Level level, RecipeHolder<T> lastRecipe) {
        if (lastRecipe != null && lastRecipe.value().matches(input, level)) {
            return Optional.of(lastRecipe);
        }
        return recipes.stream()
                .filter(holder -> holder.value().getType() == type && ((T) holder.value()).matches(input, level))
                .map(holder -> (RecipeHolder<T>) holder).findFirst();
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getRecipeFor(type, input, level, null);
    }

    /** A lookup of one recipe type that tries the recipe it found last first. */
    public static <I extends RecipeInput, T extends Recipe<I>> CachedCheck<I, T> createCheck(RecipeType<T> type) {
        return new CachedCheck<>() {
            private RecipeHolder<T> last;

            @Override
            public Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level) {
                Optional<RecipeHolder<T>> found = level.getServer().getRecipeManager().getRecipeFor(type, input, level, last);
                found.ifPresent(holder -> last = holder);
                return found;
            }
        };
    }

    public interface CachedCheck<I extends RecipeInput, T extends Recipe<I>> {
        Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level);
    }
}
