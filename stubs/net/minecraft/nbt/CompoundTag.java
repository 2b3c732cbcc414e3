// Stand-in for Minecraft, written from this mod's calls: a compound tag is a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Object> values;

    public CompoundTag() {
        this(new HashMap<>());
    }

    private CompoundTag(Map<String, Object> values) {
        this.values = values;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public CompoundTag copy() {
        return new CompoundTag(new HashMap<>(values));
    }

    /** The tag as the game writes it: {key: 1b, ...}. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        values.forEach((key, value) -> out.append(out.isEmpty() ? "" : ", ").append(key).append(": ").append((Boolean) value ? "1b" : "0b"));
        return "{" + out + "}";
    }
}
