// Stand-in for Minecraft's client, written from this mod's calls: a slime's translucent outer jelly.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class SlimeOuterLayer extends RenderLayer<SlimeRenderState, SlimeModel> {
    private final SlimeModel model;

    public SlimeOuterLayer(RenderLayerParent<SlimeRenderState, SlimeModel> renderer, ModelPart outer) {
        super(renderer);
        this.model = new SlimeModel(outer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, SlimeRenderState state, float yRot, float xRot) {
        // An invisible slime is never drawn here, while the game still draws a glowing invisible
        // slime's outline.
        if (!state.isInvisible) {
            collector.order(1).submitModel(model, state, poseStack, RenderTypes.entityTranslucent(SlimeRenderer.SLIME_LOCATION),
                    lightCoords, LivingEntityRenderer.getOverlayCoords(state, 0.0F), state.outlineColor, null);
        }
    }
}
