// Stand-in for Minecraft's client, written from this mod's calls: a slime as big as its size.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.entity.layers.SlimeOuterLayer;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.cubemob.Slime;

public class SlimeRenderer extends LivingEntityRenderer<Slime, SlimeRenderState, SlimeModel> {
    public static final Identifier SLIME_LOCATION = Identifier.withDefaultNamespace("textures/entity/slime/slime.png");

    public SlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel(context.bakeLayer(ModelLayers.SLIME)), 0.25F);
        addLayer(new SlimeOuterLayer(this, context.bakeLayer(ModelLayers.SLIME_OUTER)));
    }

    @Override
    public SlimeRenderState createRenderState() {
        return new SlimeRenderState();
    }

    @Override
    public void extractRenderState(Slime slime, SlimeRenderState state, float partialTick) {
        super.extractRenderState(slime, state, partialTick);
        state.size = slime.getSize();
    }

    @Override
    protected void scale(SlimeRenderState state, PoseStack poseStack) {
        // Scales evenly by size; the game's slime renderer also squashes and stretches the body as
        // it squishes, and widens the shadow with size.
        poseStack.scale(state.size, state.size, state.size);
    }

    @Override
    public Identifier getTextureLocation(SlimeRenderState state) {
        return SLIME_LOCATION;
    }
}
