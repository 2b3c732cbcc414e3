/*
 * Renders a skeleton-bodied type with the vanilla skeleton renderer and model, swapping only the
 * base texture for the one given at construction, the same for every render state.
 */
package name.mite.be.client.render;

import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;

/** Re-skinned skeleton: the vanilla model with its own texture. */
public class TexturedSkeletonRenderer extends SkeletonRenderer {

	private final Identifier texture;

	public TexturedSkeletonRenderer(EntityRendererProvider.Context context, Identifier texture) {
		super(context);
		this.texture = texture;
	}

	@Override
	public Identifier getTextureLocation(SkeletonRenderState state) {
		return texture;
	}
}
