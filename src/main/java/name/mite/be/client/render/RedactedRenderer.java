/*
 * Draws a normal zombie, then submits a black rectangle centred on its body and turned to face the
 * camera. The rectangle is sized from the entity's bounding box plus fixed margins, so it covers
 * the model whatever its size.
 */
package name.mite.be.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.ARGB;

/**
 * Renders a zombie and covers it with a black, camera-facing censor bar.
 */
public class RedactedRenderer extends ZombieRenderer {

	private static final int CENSOR_COLOR = ARGB.color(255, 0, 0, 0);
	private static final int FULL_BRIGHT = 15728880;

	public RedactedRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void submit(ZombieRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
			CameraRenderState camera) {
		// The zombie is submitted first, and the bar is then added as separate custom geometry.
		super.submit(state, poseStack, collector, camera);
		// Margins widen the bar past the box; for example, a box 0.6 wide gives a half-width of
		// (0.6 + 0.8) / 2 = 0.7.
		float halfWidth = (state.boundingBoxWidth + EXTRA_WIDTH) / 2.0F;
		float halfHeight = (state.boundingBoxHeight + EXTRA_HEIGHT) / 2.0F;
		poseStack.pushPose();
		// The origin is moved to half the box height, so the bar is centred on the body rather
		// than at the feet.
		poseStack.translate(0.0F, state.boundingBoxHeight / 2.0F, 0.0F);
		// Rotating by the camera orientation turns the quad's plane toward the viewer, like a
		// billboard.
		poseStack.mulPose(camera.orientation);
		collector.submitCustomGeometry(poseStack, RenderTypes.textBackground(),
				(pose, buffer) -> quad(pose, buffer, halfWidth, halfHeight, TOWARD_CAMERA));
		// The pose is popped so the translation and rotation do not leak into whatever is
		// submitted after this renderer.
		poseStack.popPose();
	}

	private static final float EXTRA_WIDTH = 0.8F;
	private static final float EXTRA_HEIGHT = 0.2F;
	private static final float TOWARD_CAMERA = 0.8F;

	/** Emits the rectangle in both windings so it shows from either side. */
	private static void quad(PoseStack.Pose pose, VertexConsumer buffer, float x, float y, float z) {
		// The second four vertices repeat the first four in reverse order, giving the opposite
		// winding.
		vertex(pose, buffer, -x, -y, z);
		vertex(pose, buffer, -x, y, z);
		vertex(pose, buffer, x, y, z);
		vertex(pose, buffer, x, -y, z);
		vertex(pose, buffer, x, -y, z);
		vertex(pose, buffer, x, y, z);
		vertex(pose, buffer, -x, y, z);
		vertex(pose, buffer, -x, -y, z);
	}

	private static void vertex(PoseStack.Pose pose, VertexConsumer buffer, float x, float y, float z) {
		buffer.addVertex(pose, x, y, z).setColor(CENSOR_COLOR).setLight(FULL_BRIGHT);
	}
}
