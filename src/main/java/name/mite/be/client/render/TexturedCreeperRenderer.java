/*
 * Renders a creeper-bodied type with the vanilla creeper renderer and model, except that the base
 * texture is the one passed to the constructor, returned alike for every render state.
 */
package name.mite.be.client.render;

import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.resources.Identifier;

/** Re-skinned creeper: the vanilla model with its own texture. */
public class TexturedCreeperRenderer extends CreeperRenderer {

	private final Identifier texture;

	public TexturedCreeperRenderer(EntityRendererProvider.Context context, Identifier texture) {
		super(context);
		this.texture = texture;
	}

	@Override
	public Identifier getTextureLocation(CreeperRenderState state) {
		return texture;
	}
}
