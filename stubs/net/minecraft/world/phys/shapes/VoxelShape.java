// Stand-in for Minecraft, written from this mod's calls: a block's collision shape, here one box or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) {
        this.box = box;
    }

    public boolean isEmpty() {
        return box == null;
    }

    AABB box() {
        return box;
    }

    /** The shape moved from the block's own corner to the block's place in the world. */
    public VoxelShape move(BlockPos pos) {
        return isEmpty() ? this : new VoxelShape(new AABB(box.minX + pos.getX(), box.minY + pos.getY(), box.minZ + pos.getZ(),
                box.maxX + pos.getX(), box.maxY + pos.getY(), box.maxZ + pos.getZ()));
    }
}
