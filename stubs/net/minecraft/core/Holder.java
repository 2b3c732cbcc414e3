// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.core;

public interface Holder<T> {
    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    T value();
}
