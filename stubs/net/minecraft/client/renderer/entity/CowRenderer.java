// Stand-in for Minecraft's client, written from this mod's calls: a cow, in the temperate cow's texture (the stand-in
// cow has no other variant), the baby's own when it is a calf.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.Cow;

public class CowRenderer extends LivingEntityRenderer<Cow, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    public CowRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>(context.bakeLayer(ModelLayers.COW)), 0.7F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/cow/cow_temperate" + (state.isBaby ? "_baby" : "") + ".png");
    }
}
