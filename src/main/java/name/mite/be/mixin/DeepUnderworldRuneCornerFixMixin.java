package name.mite.be.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Deep Underworld rune portals on the X axis.
 *
 * For X-axis frames, every block-state lookup of a rune corner is mirrored around the
 * bottom-left corner's x coordinate (x -> 2*bx - x) before it is read.
 */
@Mixin(targets = "com.github.chongyu.deepunderworld.portal.protals.RandomPortalBlock")
public abstract class DeepUnderworldRuneCornerFixMixin {

    /**
     * Only the getBlockState calls inside checkRuneCorners are wrapped; other lookups in the
     * portal block read unmirrored positions.
     */
    @WrapOperation(
            method = "checkRuneCorners",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;getBlockState(Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/block/state/BlockState;"
            )
    )
    private static BlockState mitebe2$mirrorXAxisCorners(
            Level level, BlockPos pos, Operation<BlockState> original,
            @Local(ordinal = 0) BlockPos bottomLeft,
            @Local Direction.Axis axis
    ) {
        if (axis == Direction.Axis.X) {
            // Mirrors x around bottomLeft's x, keeping y and z: with bottomLeft x 10, a lookup at
            // x 12 reads x 8 and one at x 10 reads x 10.
            pos = new BlockPos(2 * bottomLeft.getX() - pos.getX(), pos.getY(), pos.getZ());
        }
        return original.call(level, pos);
    }
}
