// Stand-in for Minecraft, written from this mod's calls: what the mobs of one spawn share.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
