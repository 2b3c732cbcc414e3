/*
 * Budding amethyst near a player carrying the amethyst talisman gets two random ticks instead of
 * one. At the head of each random tick, CropCatchUp may take over the tick to make up growth
 * missed while unloaded, cancelling the normal body. At the tail, if a talisman carrier stands
 * within 32 blocks on both x and z, the block at that position is ticked once more. A thread-local
 * flag marks that extra tick so it neither triggers catch-up nor repeats itself.
 */
package name.mite.be.mixin;

import name.mite.be.event.CropCatchUp;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BuddingAmethystBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Budding amethyst within a horizontal radius of a player carrying the
 * amethyst talisman gets a second random tick.
 */
@Mixin(BuddingAmethystBlock.class)
public abstract class AmethystArtifactGrowthMixin {
    @Unique
    private static final int MITEBE2_ARTIFACT_RADIUS = 32;

    @Unique
    private static final ThreadLocal<Boolean> MITEBE2_EXTRA_TICK = ThreadLocal.withInitial(() -> false);

    /** Lets growth missed while unloaded catch up; skipped during the extra tick. */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void mitebe2$catchUpWhileUnloaded(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // When the head cancels, the tail injection is not reached, so a catch-up tick never earns
        // a second tick.
        if (!MITEBE2_EXTRA_TICK.get() && CropCatchUp.onRandomTick(state, level, pos, random)) {
            ci.cancel();
        }
    }

    @Inject(method = "randomTick", at = @At("TAIL"))
    private void mitebe2$artifactDoubleGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // Checking the flag first stops the extra tick from scheduling another one, which would
        // otherwise recurse without end.
        if (MITEBE2_EXTRA_TICK.get() || CropCatchUp.isCatchingUp() || !mitebe2$artifactNearby(level, pos)) return;
        MITEBE2_EXTRA_TICK.set(true);
        try {
            // The state is read again at pos, so the second tick acts on whatever block is there
            // after the first.
            level.getBlockState(pos).randomTick(level, pos, random);
        } finally {
            // Resetting in finally keeps the flag from staying true on this thread if the tick
            // throws.
            MITEBE2_EXTRA_TICK.set(false);
        }
    }

    @Unique
    private static boolean mitebe2$artifactNearby(ServerLevel level, BlockPos pos) {
        for (ServerPlayer player : level.players()) {
            // The area is a square, not a circle, and height is ignored: a player 32 blocks away
            // on x and 10 on z counts, while one 33 blocks away on x does not.
            if (Math.abs(player.getBlockX() - pos.getX()) <= MITEBE2_ARTIFACT_RADIUS
                    && Math.abs(player.getBlockZ() - pos.getZ()) <= MITEBE2_ARTIFACT_RADIUS
                    && Talismans.has(player, TalismanType.AMETHYST)) {
                return true;
            }
        }
        return false;
    }
}
