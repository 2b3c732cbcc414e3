// Stand-in for Minecraft's client, written from this mod's calls: an iron golem's cracks, deeper as it loses health.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.IronGolemRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public class IronGolemCrackinessLayer extends RenderLayer<IronGolemRenderState, EntityModel<IronGolemRenderState>> {
    public IronGolemCrackinessLayer(RenderLayerParent<IronGolemRenderState, EntityModel<IronGolemRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, IronGolemRenderState state, float yRot, float xRot) {
        float health = state.healthFraction;
        String level = health < 0.25F ? "high" : health < 0.5F ? "medium" : health < 0.75F ? "low" : null;
        if (level != null && !state.isInvisible) {
            collector.submitModel(getParentModel(), state, poseStack, RenderTypes.entityCutoutNoCull(
                    Identifier.withDefaultNamespace("textures/entity/iron_golem/iron_golem_crackiness_" + level + ".png")),
                    lightCoords, 655360, state.outlineColor, null);
        }
    }
}
