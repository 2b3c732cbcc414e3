/*
 * Renders any mob with a model baked from the vanilla player layer, a 0.5 shadow radius and one
 * texture fixed at construction, whatever the mob's state.
 */
package name.mite.be.client.render;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/** A mob drawn with the player's model and its own texture. */
public class PlayerShapedRenderer<T extends Mob> extends LivingEntityRenderer<T, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {

	private final Identifier texture;

	public PlayerShapedRenderer(EntityRendererProvider.Context context, Identifier texture) {
		// EntityModel is abstract, so an empty anonymous subclass wraps the baked player parts
		// without overriding anything.
		super(context, new EntityModel<>(context.bakeLayer(ModelLayers.PLAYER)) {}, 0.5F);
		this.texture = texture;
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// A plain living-entity state is enough here, as no mob-specific field is read.
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		return texture;
	}
}
