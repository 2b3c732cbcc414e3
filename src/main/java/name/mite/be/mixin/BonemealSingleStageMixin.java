/*
 * Replaces the bone meal growth amount with a constant 1 for each listed crop class, cancelling at
 * the head so the class's own formula never runs. The Farmer's Delight classes are named only as
 * strings. For example, vanilla wheat, aged 0 to 7, needs seven applications to ripen from a fresh
 * planting.
 */
package name.mite.be.mixin;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.CropBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Bone meal advances vanilla crops, beetroots and the listed Farmer's Delight
 * crops by a single growth stage.
 */
@Mixin(value = {CropBlock.class, BeetrootBlock.class}, targets = {
        "vectorwing.farmersdelight.common.block.TomatoBlock",
        "vectorwing.farmersdelight.common.block.BuddingTomatoBlock",
        "vectorwing.farmersdelight.common.block.RiceBlock",
        "vectorwing.farmersdelight.common.block.RicePaniclesBlock",
        "vectorwing.farmersdelight.common.block.MushroomColonyBlock"})
public abstract class BonemealSingleStageMixin {
    @Inject(method = "getBonemealAgeIncrease", at = @At("HEAD"), cancellable = true)
    private void mitebe2$singleStage(Level level, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(1);
    }
}
