// Stand-in for Minecraft, written from this mod's calls: one statistic, a value of its type.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
