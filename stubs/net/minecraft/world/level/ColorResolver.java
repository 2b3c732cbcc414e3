// Stand-in for Minecraft, written from this mod's calls: how a biome gives a block's tint.
package net.minecraft.world.level;

import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface ColorResolver {
    int getColor(Biome biome, double x, double z);
}
