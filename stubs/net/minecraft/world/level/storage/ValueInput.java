// Stand-in for Minecraft, written from this mod's calls: where a block entity or entity reads back what it saved.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

public interface ValueInput {
    long getLongOr(String key, long defaultValue);

    double getDoubleOr(String key, double defaultValue);

    <T> Optional<T> read(String key, Codec<T> codec);

    boolean getBooleanOr(String key, boolean defaultValue);

    int getIntOr(String key, int defaultValue);

    byte getByteOr(String key, byte defaultValue);
}
