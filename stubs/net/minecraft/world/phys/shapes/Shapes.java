// Stand-in for Minecraft, written from this mod's calls: shapes made of one box, and whether two of them overlap.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0));
    private static final VoxelShape EMPTY = new VoxelShape(null);

    private Shapes() {
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape create(AABB box) {
        return new VoxelShape(box);
    }

    /** Whether the operation on the two shapes leaves anything; only AND (their overlap) is asked for here. */
    public static boolean joinIsNotEmpty(VoxelShape first, VoxelShape second, BooleanOp op) {
        return !first.isEmpty() && !second.isEmpty() && first.box().intersects(second.box());
    }
}
