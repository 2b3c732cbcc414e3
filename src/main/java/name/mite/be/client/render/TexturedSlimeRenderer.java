/*
 * Draws a slime with a caller-given texture. Vanilla's outer layer is replaced by one that draws
 * the SLIME_OUTER model with the same texture, either translucent or as an outline. The base body
 * and the outer shell therefore both use that one texture.
 */
package name.mite.be.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.SlimeOuterLayer;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/**
 * Re-skinned slime. Vanilla's outer jelly layer is replaced with one that
 * renders the same texture translucently.
 */
public class TexturedSlimeRenderer extends SlimeRenderer {

	private final Identifier texture;

	public TexturedSlimeRenderer(EntityRendererProvider.Context context, Identifier texture) {
		super(context);
		this.texture = texture;
		this.layers.removeIf(SlimeOuterLayer.class::isInstance);
		// The outer model is baked once here and captured by the layer, separate from the
		// renderer's main model.
		SlimeModel outer = new SlimeModel(context.getModelSet().bakeLayer(ModelLayers.SLIME_OUTER));
		addLayer(new RenderLayer<SlimeRenderState, SlimeModel>(this) {
			@Override
			public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords,
					SlimeRenderState state, float yRot, float xRot) {
				// An outline is drawn only when the slime is both invisible and glowing.
				boolean outline = state.appearsGlowing() && state.isInvisible;
				// An invisible slime that is not glowing gets no outer shell at all.
				if (state.isInvisible && !outline) {
					return;
				}
				// The second argument of 0 is passed as the white-overlay progress for the overlay
				// coordinates.
				int overlay = LivingEntityRenderer.getOverlayCoords(state, 0.0F);
				// Outline mode switches to an outline render type of the same texture, tinted with
				// the state's outlineColor. Otherwise the shell uses the translucent entity type.
				collector.order(1).submitModel(outer, state, poseStack,
						outline ? RenderTypes.outline(texture) : RenderTypes.entityTranslucent(texture),
						lightCoords, overlay, state.outlineColor, null);
			}
		});
	}

	@Override
	public Identifier getTextureLocation(SlimeRenderState state) {
		return texture;
	}
}
