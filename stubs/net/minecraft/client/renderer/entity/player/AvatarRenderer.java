// Stand-in for Minecraft's client, written from this mod's calls: draws a player in their skin, with the wings they wear.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.WingsLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderer extends LivingEntityRenderer<Player, AvatarRenderState, EntityModel<AvatarRenderState>> {
    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5F);
        // Wings are the only layer here; the game also adds armor, held items and more.
        addLayer(new WingsLayer<>(this, context.getModelSet()));
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(Player player, AvatarRenderState state, float partialTick) {
        super.extractRenderState(player, state, partialTick);
        HumanoidMobRenderer.extractHumanoidRenderState(player, state, partialTick);
        // Always the UUID's default skin, unlike the game, which uses the player's own.
        state.skin = PlayerSkin.byDefault(player.getUUID());
    }

    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        return state.skin.body();
    }
}
