package name.mite.be.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Deepslate mines at the same speed as its stone counterpart.
 *
 * Stone and deepslate share one hardness, and stone and deepslate ores are given fixed
 * hardness values on the same scale: 2.25 for soft ores, 3.0 for other deepslate ores and
 * 4.5 for diamond ores.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class DeepslateHardnessMixin {

    private static final float STONE_HARDNESS = 2.0F;
    private static final float STONE_ORE_HARDNESS = 3.0F;
    private static final float SOFT_ORE_HARDNESS = 2.25F;
    private static final float HARD_ORE_HARDNESS = 4.5F;

    /**
     * Overrides the vanilla result at RETURN; any block not listed below keeps its vanilla destroy
     * speed.
     */
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void mitebe2$deepslateSameAsStone(BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        BlockState self = (BlockState) (Object) this;

        // Stone and deepslate both get 2.0.
        if (self.is(Blocks.DEEPSLATE) || self.is(Blocks.STONE)) {
            cir.setReturnValue(STONE_HARDNESS);
            return;
        }

        // Soft ores get 2.25 in both their stone and deepslate variants.
        if (self.is(Blocks.COAL_ORE) || self.is(Blocks.DEEPSLATE_COAL_ORE)
                || self.is(Blocks.COPPER_ORE) || self.is(Blocks.DEEPSLATE_COPPER_ORE)
                || self.is(Blocks.GOLD_ORE) || self.is(Blocks.DEEPSLATE_GOLD_ORE)) {
            cir.setReturnValue(SOFT_ORE_HARDNESS);
            return;
        }

        // Both diamond ores get 4.5.
        if (self.is(Blocks.DIAMOND_ORE) || self.is(Blocks.DEEPSLATE_DIAMOND_ORE)) {
            cir.setReturnValue(HARD_ORE_HARDNESS);
            return;
        }

        // Only the deepslate variants of these ores are pinned to 3.0; their stone variants are
        // not listed and keep the vanilla value.
        if (self.is(Blocks.DEEPSLATE_IRON_ORE) || self.is(Blocks.DEEPSLATE_EMERALD_ORE)
                || self.is(Blocks.DEEPSLATE_LAPIS_ORE) || self.is(Blocks.DEEPSLATE_REDSTONE_ORE)) {
            cir.setReturnValue(STONE_ORE_HARDNESS);
        }
    }
}
