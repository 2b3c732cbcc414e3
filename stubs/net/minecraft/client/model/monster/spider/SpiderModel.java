// Stand-in for Minecraft's client, written from this mod's calls.
package net.minecraft.client.model.monster.spider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * In this stub the spider body layer has no mesh, only scale 1.0.
 */
public class SpiderModel extends EntityModel<LivingEntityRenderState> {
    public SpiderModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createSpiderBodyLayer() {
        return new LayerDefinition(1.0F);
    }
}
