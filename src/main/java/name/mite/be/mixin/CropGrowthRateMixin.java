package name.mite.be.mixin;

import name.mite.be.event.CropCatchUp;
import name.mite.be.event.CropGrowth;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Slows crop growth: a crop's random tick is cancelled when {@link CropCatchUp} handles it or
 * when {@link CropGrowth} does not allow a growth tick. Covers vanilla crops, stems, pitcher
 * crops and cocoa as well as Farmer's Delight tomatoes, budding bushes and rice.
 */
@Mixin(value = {
        CropBlock.class,
        StemBlock.class,
        PitcherCropBlock.class,
        CocoaBlock.class
}, targets = {
        "vectorwing.farmersdelight.common.block.TomatoBlock",
        "vectorwing.farmersdelight.common.block.BuddingBushBlock",
        "vectorwing.farmersdelight.common.block.RiceBlock"
})
public abstract class CropGrowthRateMixin {
    // CropCatchUp runs first. Because of short-circuiting, CropGrowth, and any random draw it
    // makes, runs only when catch-up has not handled the tick. The vanilla tick runs only when
    // both allow it.
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void mitebe2$slowCropGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        if (CropCatchUp.onRandomTick(state, level, pos, random) || !CropGrowth.allowGrowthTick(level, pos, random)) {
            ci.cancel();
        }
    }
}
