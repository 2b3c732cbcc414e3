// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    T value();

    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    /** A registered value, known by its key. */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }
    }
}
