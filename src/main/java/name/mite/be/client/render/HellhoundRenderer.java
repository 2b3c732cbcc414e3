/*
 * Draws a wolf with a replacement body texture and adds an EyesLayer that draws the given glow
 * texture. The wolf layers set up by the parent constructor are kept.
 */
package name.mite.be.client.render;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/** Re-skinned wolf with a glowing eye layer. */
public class HellhoundRenderer extends WolfRenderer {

	private final Identifier texture;

	public HellhoundRenderer(EntityRendererProvider.Context context, Identifier texture, Identifier glow) {
		super(context);
		this.texture = texture;
		// Built once per renderer and captured by the anonymous layer, which hands back the same
		// render type on each call.
		RenderType eyes = RenderTypes.eyes(glow);
		// This glow layer is added on top of the wolf's existing layers; none of them are removed.
		this.addLayer(new EyesLayer<WolfRenderState, WolfModel>(this) {
			@Override
			public RenderType renderType() {
				return eyes;
			}
		});
	}

	@Override
	public Identifier getTextureLocation(WolfRenderState state) {
		return texture;
	}
}
