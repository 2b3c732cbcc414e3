package name.mite.be.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PiglinRenderer;
import net.minecraft.client.renderer.entity.state.PiglinRenderState;

/** A piglin brute grown half as big again, as tall as the Mega Brute's 2.93-block hitbox. */
public class MegaBruteRenderer extends PiglinRenderer {

	/**
	 * The shadow radius, scaled once in the constructor, grows by the same factor as the model.
	 * Scaling 0.6 by 1.95 by 1.5 gives the 0.9 by 2.93 hitbox.
	 */
	private static final float SCALE = 1.5F;

	public MegaBruteRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.shadowRadius *= SCALE;
	}

	@Override
	protected void scale(PiglinRenderState state, PoseStack poseStack) {
		poseStack.scale(SCALE, SCALE, SCALE);
	}
}
