// Stand-in for Minecraft, written from this mod's calls: a player's statistics, a count per type and value.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<StatType<?>, Map<Object, Integer>> values = new HashMap<>();

    public <T> int getValue(StatType<T> type, T value) {
        return values.getOrDefault(type, Map.of()).getOrDefault(value, 0);
    }

    public <T> int getValue(Stat<T> stat) {
        return getValue(stat.type(), stat.value());
    }

    public <T> void increment(Stat<T> stat, int amount) {
        increment(stat.type(), stat.value(), amount);
    }

    public <T> void increment(StatType<T> type, T value, int amount) {
        // Sums can overflow here; Minecraft caps them at Integer.MAX_VALUE.
        values.computeIfAbsent(type, t -> new HashMap<>()).merge(value, amount, Integer::sum);
    }
}
