// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    T value();

    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(key::equals).orElse(false);
    }

    /** A registered value, known by its key. */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        /** In the tag when the tag's data lists it. */
        public boolean is(TagKey<T> tag) {
            // Reads tag files itself instead of load-bound tags.
            return Registry.byKey(tag.registry()).getTagOrEmpty(tag).contains(this);
        }
    }
}
