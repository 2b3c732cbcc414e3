// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.entity;

/**
 * ON_GROUND tests only blocksMotion here; Minecraft's also rejects fluids and spots outside the
 * world border.
 */
public final class SpawnPlacementTypes {
    /** On a block that stops motion, with room for the feet and the head. */
    public static final SpawnPlacementType ON_GROUND = (level, pos, type) ->
            level.getBlockState(pos.below()).blocksMotion()
                    && !level.getBlockState(pos).blocksMotion() && !level.getBlockState(pos.above()).blocksMotion();
    public static final SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;

    private SpawnPlacementTypes() {
    }
}
