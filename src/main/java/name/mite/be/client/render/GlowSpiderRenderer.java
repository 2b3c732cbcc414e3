/*
 * Draws a spider with a body texture chosen by the caller and a chosen shadow radius. Vanilla's
 * SpiderEyesLayer is swapped for an EyesLayer that draws the given glow texture, so each instance
 * can carry its own skin and glow.
 */
package name.mite.be.client.render;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.layers.SpiderEyesLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.spider.Spider;

/**
 * A spider with a swapped body texture and its own glowing eye texture
 * in place of vanilla's SpiderEyesLayer.
 */
public class GlowSpiderRenderer<T extends Spider> extends SpiderRenderer<T> {

	private final Identifier texture;

	public GlowSpiderRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer,
			Identifier texture, Identifier glow, float shadowRadius) {
		super(context, layer);
		this.texture = texture;
		// The shadow radius is assigned after super so the caller's value replaces whatever the
		// parent constructor set.
		this.shadowRadius = shadowRadius;
		// The eyes render type is built once here and captured by the layer below, so it is not
		// rebuilt every frame.
		RenderType eyes = RenderTypes.eyes(glow);
		// The vanilla eye layer is removed first, so only the custom glow is drawn and no vanilla
		// eyes appear on top of it.
		this.layers.removeIf(SpiderEyesLayer.class::isInstance);
		this.addLayer(new EyesLayer<LivingEntityRenderState, SpiderModel>(this) {
			@Override
			public RenderType renderType() {
				return eyes;
			}
		});
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		return texture;
	}
}
