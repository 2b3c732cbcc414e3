// Stand-in for Minecraft, written from this mod's calls: marks a hostile entity.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
