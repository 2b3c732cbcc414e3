// Stand-in for Minecraft, written from this mod's calls: the square edge of a world, around its centre.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;

    public boolean isWithinBounds(AABB box) {
        double half = size / 2.0;
        return box.maxX > centerX - half && box.minX < centerX + half && box.maxZ > centerZ - half && box.minZ < centerZ + half;
    }
}
