// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean isClientSide();

    RandomSource getRandom();

    void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context);
}
