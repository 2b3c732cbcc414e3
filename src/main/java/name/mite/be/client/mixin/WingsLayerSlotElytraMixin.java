/*
 * Lets the wings layer draw from the stack that ElytraSlotRenderState.wingsSource chooses, given
 * the render state and the real chest stack, instead of reading the chest slot directly.
 */
package name.mite.be.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import name.mite.be.client.render.ElytraSlotRenderState;

import net.minecraft.client.renderer.entity.layers.WingsLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Draws the wings from the elytra slot when the chest does not glide. */
@Mixin(WingsLayer.class)
public abstract class WingsLayerSlotElytraMixin {

    /**
     * With no ordinal, every read of chestEquipment inside submit is replaced, so all later checks
     * in that method see the same chosen stack.
     */
    @ModifyExpressionValue(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/HumanoidRenderState;FF)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/renderer/entity/state/HumanoidRenderState;chestEquipment:Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack mitebe2$wingsSource(ItemStack chest, @Local(argsOnly = true) HumanoidRenderState state) {
        return ElytraSlotRenderState.wingsSource(state, chest);
    }
}
