// Stand-in for Minecraft, written from this mod's calls: saved values kept in a map by key, in the order written, and
// read back through the same map.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

/**
 * Unlike Minecraft, where TagValueOutput only writes and a separate TagValueInput reads, this stub
 * is both, and it keeps each value as given without encoding it through the codec.
 */
public class TagValueOutput implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Map<String, Object> values() {
        return values;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        values.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable((T) values.get(key));
    }

    @Override
    public boolean getBooleanOr(String key, boolean defaultValue) {
        return values.get(key) instanceof Boolean value ? value : defaultValue;
    }

    @Override
    public int getIntOr(String key, int defaultValue) {
        // Only an Integer counts here; Minecraft's tags turn any stored number into an int.
        return values.get(key) instanceof Integer value ? value : defaultValue;
    }

    @Override
    public byte getByteOr(String key, byte defaultValue) {
        return values.get(key) instanceof Number value ? value.byteValue() : defaultValue;
    }

    @Override
    public long getLongOr(String key, long defaultValue) {
        return values.get(key) instanceof Long value ? value : defaultValue;
    }

    @Override
    public double getDoubleOr(String key, double defaultValue) {
        return values.get(key) instanceof Double value ? value : defaultValue;
    }
}
