/*
 * Lets a player resume partly mined blocks on the server. While a block is being destroyed, each
 * tick adds its per-tick destroy progress to a running total. At the head of a break action that
 * aborts, or starts on another block, the total is saved with the tick and block type for the old
 * position. At the return of a fresh start on a saved position, the entry is removed and
 * destroyProgressStart is moved back, so vanilla treats the remaining progress as already done.
 */
package name.mite.be.mixin;

import java.util.HashMap;
import java.util.Map;

import name.mite.be.event.MiningProgressMemory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayerGameMode.class)
public abstract class ServerMiningProgressMemoryMixin {
	@Shadow
	protected ServerLevel level;
	@Shadow
	@Final
	protected ServerPlayer player;
	@Shadow
	private boolean isDestroyingBlock;
	@Shadow
	private int destroyProgressStart;
	@Shadow
	private BlockPos destroyPos;
	@Shadow
	private int gameTicks;

	@Unique
	private final Map<BlockPos, MiningProgressMemory.Saved> mitebe2$savedProgress = new HashMap<>();
	@Unique
	private float mitebe2$runningProgress;
	/**
	 * Set at the head of a start action aimed at a new block and read at its return, so only a
	 * genuine restart may restore progress.
	 */
	@Unique
	private boolean mitebe2$startCandidate;

	@Inject(method = "tick", at = @At("TAIL"))
	private void mitebe2$accumulateProgress(CallbackInfo ci) {
		if (!this.isDestroyingBlock) {
			return;
		}
		BlockState state = this.level.getBlockState(this.destroyPos);
		if (!state.isAir()) {
			this.mitebe2$runningProgress += state.getDestroyProgress(this.player, this.level, this.destroyPos);
		}
	}

	@Inject(method = "handleBlockBreakAction", at = @At("HEAD"))
	private void mitebe2$saveProgress(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction direction, int maxY, int sequence, CallbackInfo ci) {
		this.mitebe2$startCandidate = false;
		this.mitebe2$savedProgress.entrySet().removeIf(entry -> this.gameTicks - entry.getValue().tick() >= MiningProgressMemory.DECAY_TICKS);
		boolean abort = action == ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK;
		boolean start = action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK;
		if (start) {
			boolean sameTarget = this.isDestroyingBlock && pos.equals(this.destroyPos);
			// A repeated start on the block already being mined is ignored, so its progress is
			// neither saved nor restored.
			this.mitebe2$startCandidate = !sameTarget;
			if (sameTarget) {
				return;
			}
		}
		if (this.isDestroyingBlock && (abort || start)) {
			BlockState state = this.level.getBlockState(this.destroyPos);
			float progress = this.mitebe2$runningProgress;
			// Only partial progress strictly between 0 and 1 is kept; an untouched or finished
			// block has nothing to resume.
			if (!state.isAir() && progress > 0.0F && progress < 1.0F) {
				this.mitebe2$savedProgress.put(
						this.destroyPos.immutable(),
						new MiningProgressMemory.Saved(progress, this.gameTicks, state.getBlock()));
			}
		}
	}

	@Inject(method = "handleBlockBreakAction", at = @At("RETURN"))
	private void mitebe2$restoreProgress(BlockPos pos, ServerboundPlayerActionPacket.Action action, Direction direction, int maxY, int sequence, CallbackInfo ci) {
		if (action != ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK || !this.mitebe2$startCandidate) {
			return;
		}
		this.mitebe2$startCandidate = false;
		// Restoring requires that vanilla has just begun destroying this exact position on this
		// tick; otherwise no fresh destroy started here.
		if (!this.isDestroyingBlock || !pos.equals(this.destroyPos) || this.destroyProgressStart != this.gameTicks) {
			return;
		}
		BlockState state = this.level.getBlockState(pos);
		this.mitebe2$runningProgress = 0.0F;
		MiningProgressMemory.Saved saved = this.mitebe2$savedProgress.remove(pos);
		if (saved == null || saved.block() != state.getBlock()) {
			return;
		}
		float remaining = MiningProgressMemory.remaining(saved.progress(), this.gameTicks - saved.tick());
		float perTick = state.getDestroyProgress(this.player, this.level, pos);
		if (remaining <= 0.0F || perTick <= 0.0F) {
			return;
		}
		// Moving the start back by remaining / perTick ticks makes vanilla's elapsed-time progress
		// already include the saved amount; for example, 0.5 remaining at 0.05 per tick moves the
		// start back 10 ticks.
		this.destroyProgressStart -= (int) (remaining / perTick);
		this.mitebe2$runningProgress = remaining;
	}
}
