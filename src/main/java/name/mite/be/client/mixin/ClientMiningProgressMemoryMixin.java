/*
 * Keeps partial block-breaking progress on the client when the player stops mining or switches to
 * another block, and brings it back when mining of that block starts again. Progress is saved
 * through MiningProgressFade at the head of stopDestroyBlock, and at the head of startDestroyBlock
 * when the target changes. Both happen before vanilla resets the fields. The saved value is
 * restored at the return of startDestroyBlock, after vanilla has set up the new target.
 */
package name.mite.be.client.mixin;

import name.mite.be.client.MiningProgressFade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class ClientMiningProgressMemoryMixin {
    @Shadow @Final private Minecraft minecraft;
    @Shadow private BlockPos destroyBlockPos;
    @Shadow private float destroyProgress;
    @Shadow private boolean isDestroying;

    @Shadow protected abstract boolean sameDestroyTarget(BlockPos blockPos);
    @Shadow public abstract int getDestroyStage();

    @Inject(method = "startDestroyBlock", at = @At("HEAD"))
    private void mitebe2$saveOnSwitch(BlockPos pos, Direction direction, CallbackInfoReturnable<Boolean> cir) {
        // A save happens only when a different block was already being mined, which is when
        // vanilla would drop that progress.
        if (isDestroying && !sameDestroyTarget(pos)) mitebe2$save();
    }

    @Inject(method = "startDestroyBlock", at = @At("RETURN"))
    private void mitebe2$restoreOnStart(BlockPos pos, Direction direction, CallbackInfoReturnable<Boolean> cir) {
        // Restoring happens only when vanilla has just begun fresh on this position, meaning it is
        // destroying, on the same position, with progress still at 0.
        if (!isDestroying || !pos.equals(destroyBlockPos) || destroyProgress != 0) return;
        if (minecraft.level == null || minecraft.player == null) return;

        BlockState state = minecraft.level.getBlockState(pos);
        // Gets the stored amount for this position and block, and a value of zero or less means
        // nothing is restored. For example, 0.4 makes mining resume at 0.4 instead of 0.
        float remaining = MiningProgressFade.take(pos, state.getBlock());
        if (remaining <= 0) return;
        // Blocks that the player cannot currently make progress on are not given restored
        // progress.
        if (state.getDestroyProgress(minecraft.player, minecraft.level, pos) <= 0) return;

        destroyProgress = remaining;
        if (minecraft.level != null && minecraft.player != null) {
            // Pushes the crack stage for the restored progress, keyed by the player's id, so the
            // overlay matches right away.
            minecraft.level.destroyBlockProgress(minecraft.player.getId(), pos, getDestroyStage());
        }
    }

    @Inject(method = "stopDestroyBlock", at = @At("HEAD"))
    private void mitebe2$saveOnStop(CallbackInfo ci) {
        if (isDestroying) mitebe2$save();
    }

    @Unique
    private void mitebe2$save() {
        if (minecraft.level == null) return;
        BlockState state = minecraft.level.getBlockState(destroyBlockPos);
        // Air is not saved, such as when the block is already gone.
        if (state.isAir()) return;
        // The block is stored with the position and progress, and the restore step passes the
        // current block to take.
        MiningProgressFade.save(destroyBlockPos, destroyProgress, state.getBlock());
    }
}
