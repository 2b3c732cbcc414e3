/*
 * Rewrites the spawn position argument at the very start of ServerPlayer.adjustSpawnLocation, so
 * the rest of that method works on whatever position the relocation helper returns.
 */
package name.mite.be.mixin;

import name.mite.be.event.LowLevelDeathSpawnRadius;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Lets {@link LowLevelDeathSpawnRadius} replace the spawn position passed
 * to {@link ServerPlayer}'s {@code adjustSpawnLocation}.
 */
@Mixin(ServerPlayer.class)
public abstract class LowLevelRespawnRelocationMixin {

	@ModifyVariable(
		method = "adjustSpawnLocation",
		at = @At("HEAD"),
		argsOnly = true
	)
	private BlockPos mitebe2$relocateLowLevelRespawn(BlockPos spawn) {
		// The player and the incoming position are handed over, and returning the same position
		// leaves the argument as it was.
		return LowLevelDeathSpawnRadius.relocateIfPending(
			(ServerPlayer) (Object) this,
			spawn
		);
	}
}
