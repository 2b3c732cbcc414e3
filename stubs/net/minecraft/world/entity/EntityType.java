// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
