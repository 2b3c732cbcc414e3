// Stand-in for Minecraft, written from this mod's calls: the key of one value an entity keeps in its synched data.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
