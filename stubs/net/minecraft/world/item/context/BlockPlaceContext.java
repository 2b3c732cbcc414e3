// Stand-in for Minecraft, written from this mod's calls: a block item placed against the face of the block clicked.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), context.getHitResult());
    }

    /** Where the block goes: in front of the face clicked. */
    @Override
    public BlockPos getClickedPos() {
        // Always the neighbour; Minecraft places into a replaceable clicked block.
        return getHitResult().getBlockPos().relative(getHitResult().getDirection());
    }
}
