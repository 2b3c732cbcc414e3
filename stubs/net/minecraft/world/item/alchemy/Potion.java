// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.item.alchemy;

public class Potion {
}
