// Stand-in for Minecraft, written from this mod's calls: a block falling as an entity. Each tick it gains the
// game's gravity (0.04 a tick, 2% drag); when the block under it is no longer free it lands there as a block again.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.AIR.defaultBlockState();

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    /** Takes the block out of the world and lets it fall from there. */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityTypes.FALLING_BLOCK, level);
        entity.blockState = state;
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        // Minecraft leaves the block's fluid here, not plain air.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        ((ServerLevel) level).addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement().add(0.0, -0.04, 0.0);
        double y = getY() + motion.y();
        BlockPos below = BlockPos.containing(getX(), y, getZ());
        if (!FallingBlock.isFree(level().getBlockState(below)) || y < level().getMinY()) {
            // Minecraft lands in its own block or drops as an item.
            level().setBlock(below.above(), blockState, Block.UPDATE_ALL);
            discard();
            return;
        }
        setPos(getX(), y, getZ());
        setDeltaMovement(motion.scale(0.98));
    }
}
