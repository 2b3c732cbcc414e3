/*
 * Overrides the destroy speed of any block state in WorkbenchTier.WORKBENCH_BLOCKS after vanilla
 * has computed it, so these blocks break quickly whatever their own settings say.
 */
package name.mite.be.mixin;

import name.mite.be.workbench.WorkbenchTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives every block in {@link WorkbenchTier#WORKBENCH_BLOCKS} a destroy speed of 0.3, overriding
 * whatever the block itself reports.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class CraftingTableFastBreakMixin {
    /**
     * Injecting at RETURN replaces only the final value, so vanilla's own calculation still runs
     * first.
     */
    @Inject(
            method = "getDestroySpeed",
            at = @At("RETURN"),
            cancellable = true
    )
    private void mitebe2$fastBreakCraftingTable(BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // The cast through Object is needed because the mixin is not declared as a BlockState; at
        // runtime this is the state being queried.
        BlockState self = (BlockState) (Object) this;
        if (self.is(WorkbenchTier.WORKBENCH_BLOCKS)) {
            cir.setReturnValue(0.3f);
        }
    }
}
