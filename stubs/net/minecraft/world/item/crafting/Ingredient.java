// Stand-in for Minecraft, written from this mod's calls: what one place of a recipe accepts, some items or an item tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import com.google.gson.JsonElement;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final Predicate<ItemStack> accepts;
    private final List<ItemLike> items;

    private Ingredient(Predicate<ItemStack> accepts) {
        this(accepts, List.of());
    }

    private Ingredient(Predicate<ItemStack> accepts, List<ItemLike> items) {
        this.accepts = accepts;
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(stack -> Arrays.stream(items).anyMatch(item -> stack.is(item.asItem())), List.of(items));
    }

    /** The recipe book's view of the ingredient: each item it was made of. */
    public SlotDisplay display() {
        // A tag or list ingredient read from a file keeps no items, so it shows nothing here;
        // Minecraft shows its items.
        return new SlotDisplay.Composite(items.stream().map(item -> (SlotDisplay) new SlotDisplay.ItemSlotDisplay(item.asItem())).toList());
    }

    public static SlotDisplay optionalIngredientToDisplay(Optional<Ingredient> ingredient) {
        return ingredient.map(Ingredient::display).orElse(SlotDisplay.Empty.INSTANCE);
    }

    /** From a recipe file: an item id, `#tag`, or a list of them. */
    public static Ingredient fromJson(JsonElement json) {
        if (json.isJsonArray()) {
            Ingredient[] any = json.getAsJsonArray().asList().stream().map(Ingredient::fromJson).toArray(Ingredient[]::new);
            return new Ingredient(stack -> Arrays.stream(any).anyMatch(one -> one.test(stack)));
        }
        String id = json.isJsonObject() ? json.getAsJsonObject().get("item").getAsString() : json.getAsString();
        if (id.startsWith("#")) {
            TagKey<net.minecraft.world.item.Item> tag = TagKey.create(Registries.ITEM, Identifier.parse(id.substring(1)));
            return new Ingredient(stack -> stack.is(tag));
        }
        return of(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)));
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.isEmpty() && accepts.test(stack);
    }
}
