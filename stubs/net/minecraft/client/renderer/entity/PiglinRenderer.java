// Stand-in for Minecraft's client, written from this mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.PiglinRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;

public class PiglinRenderer extends LivingEntityRenderer<PiglinBrute, PiglinRenderState, EntityModel<PiglinRenderState>> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/piglin/piglin_brute.png");

    public PiglinRenderer(EntityRendererProvider.Context context) {
        // Fixed to the brute; the game's renderer takes layers and texture for each piglin type.
        super(context, new EntityModel<>(context.bakeLayer(ModelLayers.PIGLIN_BRUTE)), 0.5F);
    }

    @Override
    public PiglinRenderState createRenderState() {
        return new PiglinRenderState();
    }

    @Override
    public Identifier getTextureLocation(PiglinRenderState state) {
        return TEXTURE;
    }
}
