// Stand-in for Minecraft, written from this mod's calls. The stand-in game has no network connection, so a stream
// codec only names the type it would send.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    static <B, V, T1> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> getter1,
                                                 Function<T1, V> constructor) {
        return new StreamCodec<>() {
        };
    }

    static <B, V, T1, T2> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> getter1,
                                                     StreamCodec<? super B, T2> codec2, Function<V, T2> getter2,
                                                     BiFunction<T1, T2, V> constructor) {
        return new StreamCodec<>() {
        };
    }

    /** The codec of a payload with no content: always that one value. */
    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
        };
    }

    default <O> O apply(Function<StreamCodec<B, V>, O> operation) {
        return operation.apply(this);
    }

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        return new StreamCodec<>() {
        };
    }
}
