// Stand-in for Global XP, written from this mod's calls: using the XP block stores all of the player's experience in
// it; sneaking, the player takes all of it back.
package bl4ckscor3.mod.globalxp.xpblock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class XPBlock extends Block implements EntityBlock {
    public XPBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new XPBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof XPBlockEntity xpBlock)) {
            return InteractionResult.SUCCESS;
        }
        if (player.isShiftKeyDown()) {
            int taken = xpBlock.removeXP(xpBlock.getStoredXP());
            player.giveExperiencePoints(taken);
        } else {
            int points = experiencePoints(player);
            xpBlock.addXP(points);
            player.giveExperiencePoints(-points);
        }
        return InteractionResult.SUCCESS;
    }

    /** The player's experience in points: all levels reached plus the filled part of the bar. */
    private static int experiencePoints(Player player) {
        int points = 0;
        for (int level = 0; level < player.experienceLevel; level++) {
            points += level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
        }
        return points + Math.round(player.experienceProgress * player.getXpNeededForNextLevel());
    }
}
