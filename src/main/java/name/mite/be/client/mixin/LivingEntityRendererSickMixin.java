/*
 * Copies two attachment flags from each living entity onto its render state, then uses the sick
 * flag at two points of drawing. It swaps the texture that getRenderType receives for
 * SickTextures.sickVersion of it, and replaces the model tint with SickTextures.SICK_TINT. Both
 * hooks read the flag that extractRenderState stored, so they depend on it having filled the same
 * state first.
 */
package name.mite.be.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.client.render.SickRenderState;
import name.mite.be.client.render.SickTextures;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Fills the sick and variant flags from the entity, and draws a sick animal with its sick texture, greyed. */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererSickMixin {

    /**
     * Gives the renderer's unmodified texture, since the swap below applies only inside
     * getRenderType.
     */
    @Shadow
    public abstract Identifier getTextureLocation(LivingEntityRenderState state);

    /**
     * Missing attachments read as false, so entities that never had them render normally; both
     * casts require the state to implement SickRenderState.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    private void mitebe2$fillSick(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        ((SickRenderState) state).mitebe2$setSick(entity.getAttachedOrElse(ModAttachments.SICK, false));
        ((SickRenderState) state).mitebe2$setVariant(entity.getAttachedOrElse(ModAttachments.SKELETON_VARIANT, false));
    }

    @ModifyExpressionValue(method = "getRenderType", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/LivingEntityRenderer;getTextureLocation(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;)Lnet/minecraft/resources/Identifier;"))
    private Identifier mitebe2$sickTexture(Identifier texture, @Local(argsOnly = true) LivingEntityRenderState state) {
        return ((SickRenderState) state).mitebe2$isSick() ? SickTextures.sickVersion(texture) : texture;
    }

    @ModifyReturnValue(method = "getModelTint", at = @At("RETURN"))
    private int mitebe2$sickTint(int tint, @Local(argsOnly = true) LivingEntityRenderState state) {
        // The tint changes only when the normal texture passes SickTextures.hasSickTexture; a sick
        // entity whose texture fails that test keeps vanilla's tint.
        return ((SickRenderState) state).mitebe2$isSick() && SickTextures.hasSickTexture(getTextureLocation(state)) ? SickTextures.SICK_TINT : tint;
    }
}
