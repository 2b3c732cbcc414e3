// Stand-in for Minecraft, written from this mod's calls: a value of the surroundings (sky, fog, moon), with its default.
package net.minecraft.world.attribute;

public record EnvironmentAttribute<V>(String name, V defaultValue) {
}
