/*
 * Makes the diamond knife break any block in the leaves tag instantly by replacing the destroy
 * speed after vanilla has computed it.
 */
package name.mite.be.mixin;

import name.mite.be.item.ModItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class DiamondKnifeLeafInstaBreakMixin {

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void mitebe2$instaBreakLeaves(ItemStack itemStack, BlockState state, CallbackInfoReturnable<Float> cir) {
        // A speed this high breaks leaves instantly.
        Item self = (Item) (Object) this;
        // This compares against the registered item instance by identity. Any other item, or any
        // block outside the leaves tag, keeps the vanilla speed.
        if (self == ModItems.DIAMOND_KNIFE && state.is(BlockTags.LEAVES)) {
            cir.setReturnValue(1000.0F);
        }
    }
}
