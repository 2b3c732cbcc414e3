// Stand-in for Minecraft, written from this mod's calls: how two shapes are joined.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    /**
     * Minecraft has many more operations.
     */
    AND
}
