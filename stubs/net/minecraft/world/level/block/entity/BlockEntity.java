// Stand-in for Minecraft, written from this mod's calls: the data a block keeps beside its state.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
