// Stand-in for Minecraft, written from this mod's calls: a game rule, known by its id, with its default value.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}
