// Stand-in for Minecraft, written from this mod's calls: the fluid at a spot, water or lava, or none.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Block;

public final class FluidState {
    /** The fluid's block, null where there is no fluid. */
    private final Block block;

    public FluidState(Block block) {
        this.block = block;
    }

    public boolean isEmpty() {
        return block == null;
    }
}
