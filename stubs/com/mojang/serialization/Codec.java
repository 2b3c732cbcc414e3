// Stand-in for Mojang's DataFixerUpper, written from this mod's calls. The stand-in game saves no world, so a codec
// only names the type it would write.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };
    Codec<Long> LONG = new Codec<>() {
    };
    Codec<Boolean> BOOL = new Codec<>() {
    };
}
