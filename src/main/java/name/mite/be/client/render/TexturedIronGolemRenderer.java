/*
 * Draws an iron golem with a caller-given texture. The crackiness layer is removed, so the golem
 * shows no damage cracks.
 */
package name.mite.be.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.IronGolemRenderer;
import net.minecraft.client.renderer.entity.layers.IronGolemCrackinessLayer;
import net.minecraft.client.renderer.entity.state.IronGolemRenderState;
import net.minecraft.resources.Identifier;

/**
 * Re-skinned iron golem without vanilla's crackiness layer.
 */
public class TexturedIronGolemRenderer extends IronGolemRenderer {

	private final Identifier texture;

	public TexturedIronGolemRenderer(EntityRendererProvider.Context context, Identifier texture) {
		super(context);
		this.texture = texture;
		// Every IronGolemCrackinessLayer the parent constructor added is dropped.
		this.layers.removeIf(IronGolemCrackinessLayer.class::isInstance);
	}

	@Override
	public Identifier getTextureLocation(IronGolemRenderState state) {
		return texture;
	}
}
