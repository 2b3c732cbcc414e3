// Stand-in for Mojang's DataFixerUpper, written from this mod's calls: a record codec built from named fields.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(String name, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /** A record codec read as named fields of the enclosing object. */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> first) {
            return new P1<>(first);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> first) {
        /**
         * Ignores the constructor and keeps only the first field's name, so nothing decodes,
         * unlike DataFixerUpper.
         */
        public MapCodec<O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return new MapCodec<>(first.name());
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        /**
         * Ignores both fields and the constructor, returning a codec that encodes nothing.
         */
        public Codec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new Codec<>() {
            };
        }
    }
}
