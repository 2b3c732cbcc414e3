// Stand-in for Minecraft, written from this mod's calls: what one place of a recipe accepts, some items or an item tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import com.google.gson.JsonElement;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final Predicate<ItemStack> accepts;

    private Ingredient(Predicate<ItemStack> accepts) {
        this.accepts = accepts;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(stack -> Arrays.stream(items).anyMatch(item -> stack.is(item.asItem())));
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
