// Stand-in for Minecraft, written from this mod's calls: a bed; used by hand, the player lies down in it, or is
// told what keeps them awake.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * No head, foot, facing or occupied properties here, unlike Minecraft's two-block bed.
 */
public class BedBlock extends Block {
    public BedBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        Player.BedSleepingProblem problem = serverPlayer.startSleepInBed(pos);
        if (problem != null && problem.message() != null) {
            serverPlayer.sendOverlayMessage(problem.message());
        }
        return InteractionResult.SUCCESS;
    }
}
