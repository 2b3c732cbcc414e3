/*
 * Hooks the end of BlockItem.place so that CropCatchUp learns of each new placement, whatever the
 * block; CropCatchUp decides what to do with the position.
 */
package name.mite.be.mixin;

import name.mite.be.event.CropCatchUp;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Registers every block placed successfully on the server with {@link CropCatchUp}. */
@Mixin(BlockItem.class)
public abstract class CropCatchUpPlantMixin {
    @Inject(method = "place", at = @At("RETURN"))
    private void mitebe2$registerPlantedCrop(BlockPlaceContext context,
                                             CallbackInfoReturnable<InteractionResult> cir) {
        // consumesAction is true only for results that used the click, so failed and passed
        // placements are skipped, as are client levels.
        if (cir.getReturnValue().consumesAction()
                && context.getLevel() instanceof ServerLevel level) {
            CropCatchUp.register(level, context.getClickedPos());
        }
    }
}
