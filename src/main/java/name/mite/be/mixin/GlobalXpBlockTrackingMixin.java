package name.mite.be.mixin;

import java.lang.reflect.Method;

import name.mite.be.event.DeathXpPenalty;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wraps the Global XP block's useWithoutItem to measure the block's stored
 * XP before and after the player's interaction and credit the difference to
 * DeathXpPenalty's tracking.
 *
 * Targets the external class by name so there is no compile-time dependency
 * on that mod.
 */
@Mixin(targets = "bl4ckscor3.mod.globalxp.xpblock.XPBlock")
public abstract class GlobalXpBlockTrackingMixin {
    /**
     * Carries the reading from HEAD to RETURN of the same call on the same thread. It is static,
     * so it is shared by every block instance.
     */
    @Unique
    private static final ThreadLocal<Long> MITEBE2_XP_BEFORE = new ThreadLocal<>();

    @Unique
    private static long mitebe2$storedInBlock(Level level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        if (be == null) {
            return 0L;
        }
        try {
            // Looked up reflectively; if the getter is missing this resolves
            // to 0 instead of failing.
            Method method = be.getClass().getMethod("getStoredXP");
            // Any numeric return type is widened to long.
            return ((Number) method.invoke(be)).longValue();
        } catch (ReflectiveOperationException e) {
            return 0L;
        }
    }

    @Inject(method = "useWithoutItem", at = @At("HEAD"))
    private void mitebe2$rememberXp(BlockState state, Level level, BlockPos pos, Player player,
                                   BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // Nothing is stored on the client, so the RETURN hook sees null there and skips.
        if (!level.isClientSide()) {
            MITEBE2_XP_BEFORE.set(mitebe2$storedInBlock(level, pos));
        }
    }

    @Inject(method = "useWithoutItem", at = @At("RETURN"))
    private void mitebe2$trackStoredXp(BlockState state, Level level, BlockPos pos, Player player,
                                      BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        Long before = MITEBE2_XP_BEFORE.get();
        // Cleared before any early return, so a reading never carries over into a later
        // interaction.
        MITEBE2_XP_BEFORE.remove();
        if (level.isClientSide() || before == null) {
            return;
        }
        // Positive when the block gained XP and negative when it lost some: before 100 and after
        // 40 gives -60.
        long delta = mitebe2$storedInBlock(level, pos) - before;
        if (delta != 0L) {
            DeathXpPenalty.addStoredXp(player, delta);
        }
    }
}
