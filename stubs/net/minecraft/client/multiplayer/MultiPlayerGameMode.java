// Stand-in for Minecraft's client, written from this mod's calls: the local player's hands on blocks. Starting to mine
// tells the server (START) and begins the crack the client shows over the block; each tick the button is held the
// crack grows by the block's progress a tick; letting go tells the server (ABORT) and takes the crack away.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private BlockPos destroyBlockPos = new BlockPos(-1, -1, -1);
    private float destroyProgress;
    private boolean isDestroying;
    private int sequence;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public boolean startDestroyBlock(BlockPos pos, Direction direction) {
        if (isDestroying && sameDestroyTarget(pos)) {
            return true;
        }
        if (isDestroying) {
            send(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyBlockPos, direction);
            minecraft.level.destroyBlockProgress(minecraft.player.getId(), destroyBlockPos, -1);
            isDestroying = false;
        }
        send(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, direction);
        // a block broken at once (creative, or a whole block's progress in one tick) leaves nothing to mine
        if (!minecraft.level.getBlockState(pos).isAir()) {
            isDestroying = true;
            destroyBlockPos = pos.immutable();
            destroyProgress = 0.0F;
            minecraft.level.destroyBlockProgress(minecraft.player.getId(), destroyBlockPos, getDestroyStage());
        }
        return true;
    }

    /** The button held on the block for one more tick; false once there is nothing left to mine there. */
    public boolean continueDestroyBlock(BlockPos pos, Direction direction) {
        if (!isDestroying || !sameDestroyTarget(pos)) {
            return startDestroyBlock(pos, direction);
        }
        BlockState state = minecraft.level.getBlockState(pos);
        if (state.isAir()) {
            isDestroying = false;
            minecraft.level.destroyBlockProgress(minecraft.player.getId(), pos, -1);
            return false;
        }
        // Unlike the real client, this never sends STOP_DESTROY_BLOCK at full progress; from 1.0
        // the stage is 10 or more, which clears the crack.
        destroyProgress += state.getDestroyProgress(minecraft.player, minecraft.level, pos);
        minecraft.level.destroyBlockProgress(minecraft.player.getId(), destroyBlockPos, getDestroyStage());
        return true;
    }

    public void stopDestroyBlock() {
        if (isDestroying) {
            send(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyBlockPos, Direction.DOWN);
            isDestroying = false;
            destroyProgress = 0.0F;
            minecraft.level.destroyBlockProgress(minecraft.player.getId(), destroyBlockPos, -1);
        }
    }

    /** A button of the open menu's screen (not a slot) was pressed: the server's menu takes it, as the packet asks. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.player.source();
        if (player.containerMenu.containerId == containerId && player.containerMenu.clickMenuButton(player, buttonId)) {
            player.containerMenu.broadcastChanges();
        }
    }

    protected boolean sameDestroyTarget(BlockPos pos) {
        return pos.equals(destroyBlockPos);
    }

    public int getDestroyStage() {
        return destroyProgress > 0.0F ? (int) (destroyProgress * 10.0F) : -1;
    }

    private void send(ServerboundPlayerActionPacket.Action action, BlockPos pos, Direction direction) {
        minecraft.player.source().gameMode.handleBlockBreakAction(pos, action, direction, minecraft.level.getMaxY(), ++sequence);
    }
}
