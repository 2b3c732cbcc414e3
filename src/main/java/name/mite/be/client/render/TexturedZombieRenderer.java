/*
 * Renders a zombie-bodied type with the vanilla zombie renderer and model; only the base texture
 * differs, taken from the constructor and returned for every render state.
 */
package name.mite.be.client.render;

import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

/** Re-skinned zombie: the vanilla model with its own texture. */
public class TexturedZombieRenderer extends ZombieRenderer {

	private final Identifier texture;

	public TexturedZombieRenderer(EntityRendererProvider.Context context, Identifier texture) {
		super(context);
		this.texture = texture;
	}

	@Override
	public Identifier getTextureLocation(ZombieRenderState state) {
		return texture;
	}
}
