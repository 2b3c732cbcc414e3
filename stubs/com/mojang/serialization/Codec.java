// Stand-in for Mojang's DataFixerUpper, written from this mod's calls. The stand-in game saves no world, so a codec
// only names the type it would write.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/**
 * These codecs neither encode nor decode, unlike DataFixerUpper's.
 */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };
    Codec<Long> LONG = new Codec<>() {
    };
    Codec<Boolean> BOOL = new Codec<>() {
    };
    Codec<String> STRING = new Codec<>() {
    };

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name);
    }

    default Codec<List<A>> listOf() {
        return new Codec<>() {
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
        };
    }
}
