// Stand-in for Minecraft, written from this mod's calls: a value with its weight in a weighted list.
package net.minecraft.util.random;

/**
 * This stub takes negative weights; Minecraft's Weighted throws on them.
 */
public record Weighted<T>(T value, int weight) {
}
