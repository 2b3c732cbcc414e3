// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.network.codec;

import java.util.List;
import java.util.function.Function;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    /**
     * These are empty here; the game's codecs encode and decode values.
     */
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
    };
    StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
    };
    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
    };

    static <B extends ByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list() {
        return element -> new StreamCodec<>() {
        };
    }
}
