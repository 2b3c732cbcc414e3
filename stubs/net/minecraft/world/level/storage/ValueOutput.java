// Stand-in for Minecraft, written from this mod's calls: where a block entity or entity writes what it keeps across
// saves. The stand-in game saves no world, so nothing here is ever written out.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    void putLong(String key, long value);

    void putDouble(String key, double value);

    <T> void store(String key, Codec<T> codec, T value);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putByte(String key, byte value);
}
