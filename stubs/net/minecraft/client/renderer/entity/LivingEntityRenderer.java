// Stand-in for Minecraft's client, written from this mod's calls: a living entity's model with its texture, scaled,
// then its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    /** Light at full brightness in sky and block light: the stand-in world has no light levels. */
    private static final int FULL_BRIGHT = 15728880;

    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    public abstract Identifier getTextureLocation(S state);

    /** How the body is drawn: with its texture when visible, else not at all. */
    protected RenderType getRenderType(S state, boolean bodyVisible, boolean translucent, boolean glowing) {
        Identifier texture = getTextureLocation(state);
        // The translucent and glowing flags are ignored here; Minecraft gives a translucent type
        // or an outline for them.
        return bodyVisible ? model.renderType(texture) : null;
    }

    /** The colour the body's texture is multiplied by: white. */
    protected int getModelTint(S state) {
        return -1;
    }

    protected void scale(S state, PoseStack poseStack) {
    }

    /** The overlay: white by the given progress, red while hurt or dying. */
    public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F) | (state.hasRedOverlay ? 3 : 10) << 16;
    }

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isInvisible = entity.isInvisible();
        state.isBaby = entity.isBaby();
        // Red only at zero health here; Minecraft also reddens while hurt.
        state.hasRedOverlay = entity.getHealth() <= 0.0F;
        state.healthFraction = entity.getHealth() / entity.getMaxHealth();
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        scale(state, poseStack);
        RenderType renderType = getRenderType(state, !state.isInvisible, false, state.appearsGlowing());
        if (renderType != null) {
            collector.submitModel(model, state, poseStack, renderType, FULL_BRIGHT, getOverlayCoords(state, 0.0F),
                    getModelTint(state), null, state.outlineColor, null);
        }
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, collector, FULL_BRIGHT, state, 0.0F, 0.0F);
        }
        poseStack.popPose();
    }
}
