// Stand-in for Mojang's DataFixerUpper, written from this mod's calls: a record codec built from named fields.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;

public record RecordCodecBuilder<O, F>(String name, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return new Codec<>() {
            };
        }
    }
}
