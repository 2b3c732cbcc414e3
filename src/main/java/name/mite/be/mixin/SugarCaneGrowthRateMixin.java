/*
 * Slows sugar cane growth except on one soil: each random tick walks down the cane column to the
 * first non-cane block, and unless that block's id equals CropGrowth.RICH_SOIL_BLOCK, the vanilla
 * tick is skipped 85 percent of the time.
 */
package name.mite.be.mixin;

import name.mite.be.event.CropGrowth;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SugarCaneBlock.class)
public abstract class SugarCaneGrowthRateMixin {
	private static final float MITEBE2_SUGAR_CANE_GROWTH_CHANCE = 0.15F;

	@Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
	private void mitebe2$slowSugarCane(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
		BlockPos soil = pos.below();
		while (level.getBlockState(soil).is(Blocks.SUGAR_CANE)) {
			soil = soil.below();
		}
		if (BuiltInRegistries.BLOCK.getKey(level.getBlockState(soil).getBlock()).equals(CropGrowth.RICH_SOIL_BLOCK)) {
			return;
		}
		// nextFloat lies in [0, 1), so only values below 0.15 let the vanilla tick run, roughly
		// one tick in seven.
		if (random.nextFloat() >= MITEBE2_SUGAR_CANE_GROWTH_CHANCE) {
			ci.cancel();
		}
	}
}
