package name.mite.be.client.mixin;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;
import java.util.OptionalDouble;

import name.mite.be.event.DeadSunSchedule;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Black Sun during Dead Sun. After the vanilla sun has been drawn, a black quad is drawn over it, so
 * the sun still rises and sets as usual but appears dark.
 *
 * The quad is anchored at the sun's position in the current PoseStack (100 units out), turned to face
 * the camera, and drawn with the SUNRISE_SUNSET pipeline straight onto the sky's render target.
 */
@Mixin(SkyRenderer.class)
public abstract class DeadSunBlackSunMixin {

    // Half-extent of the censor quad, in the same units as the sun's 100-unit distance.
    private static final float CENSOR_SIZE = 34.0f;

    /**
     * The sky's render target; the censor pass draws onto its color and depth views.
     */
    @Shadow @Final private RenderTarget renderTarget;

    // Vertex buffer of the censor quad, built lazily on first use.
    private GpuBuffer mitebe2$censorBuffer;

    /**
     * TAIL runs after vanilla has drawn the sun, so the black quad lands on top of it and follows
     * its arc.
     */
    @Inject(method = "renderSun", at = @At("TAIL"))
    private void mitebe2$censorSun(float sunAngle, PoseStack poseStack, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        Level level = mc.level;
        // Outside the overworld, or when the sun visual is off, the method returns before touching
        // any state and the vanilla sun shows as usual.
        if (level == null || level.dimension() != Level.OVERWORLD
                || !DeadSunSchedule.isDeadSunSunVisual(level.getOverworldClockTime())) return;
        Camera camera = mc.gameRenderer.mainCamera();
        // The quad cannot be turned to face the view without a camera, so nothing is drawn.
        if (camera == null) return;

        // Built once and reused every frame for as long as this renderer lives.
        if (mitebe2$censorBuffer == null) mitebe2$censorBuffer = mitebe2$buildCensorQuad();

        // where the sun stands in the current coordinate frame
        Vector3f sun = poseStack.last().pose().transformPosition(new Vector3f(0.0f, 100.0f, 0.0f));

        // move to the sun, face the camera, scale to size
        Matrix4fStack modelViewStack = RenderSystem.getModelViewStack();
        // The model-view stack is shared, so every push here must be matched by the pop below or
        // later sky drawing inherits this transform.
        modelViewStack.pushMatrix();
        modelViewStack.translate(sun.x(), sun.y(), sun.z());
        // Rotating by the camera's orientation turns the quad's XY plane toward the viewer.
        modelViewStack.rotate(camera.rotation());
        // Only X and Y are scaled, so the -1..1 square spans -34..34 units, 100 units from the
        // camera.
        modelViewStack.scale(CENSOR_SIZE, CENSOR_SIZE, 1.0f);

        // Takes a snapshot of the stack before it is popped. The white multiplier leaves the black
        // vertex color unchanged.
        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().writeTransform(
                new Matrix4f(modelViewStack), new Vector4f(1.0f, 1.0f, 1.0f, 1.0f));

        GpuTextureView colorTarget = renderTarget.getColorTextureView();
        GpuTextureView depthTarget = renderTarget.getDepthTextureView();
        // drawn straight onto the sky's own target, without clearing it
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                () -> "Dead sun censor", colorTarget, Optional.empty(),
                depthTarget, OptionalDouble.empty())) {
            pass.setPipeline(RenderPipelines.SUNRISE_SUNSET);
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", dynamicTransforms);
            pass.setVertexBuffer(0, mitebe2$censorBuffer.slice());
            // Four vertices and one instance, matching the four-vertex fan in the buffer.
            pass.draw(4, 1, 0, 0);
        }
        modelViewStack.popMatrix();
    }

    // A black unit square (-1..1) as a POSITION_COLOR triangle fan of four vertices.
    private static GpuBuffer mitebe2$buildCensorQuad() {
        // Fully opaque black, so nothing of the sun shows through.
        int color = ARGB.color(0xFF, 0x00, 0x00, 0x00);
        // Sized for exactly four POSITION_COLOR vertices. The builder memory is released when this
        // block exits.
        try (ByteBufferBuilder vertices = ByteBufferBuilder.exactlySized(
                4 * DefaultVertexFormat.POSITION_COLOR.getVertexSize())) {
            BufferBuilder builder = new BufferBuilder(
                    vertices, PrimitiveTopology.TRIANGLE_FAN, DefaultVertexFormat.POSITION_COLOR);
            builder.addVertex(-1.0f, -1.0f, 0.0f).setColor(color);
            builder.addVertex(1.0f, -1.0f, 0.0f).setColor(color);
            builder.addVertex(1.0f, 1.0f, 0.0f).setColor(color);
            builder.addVertex(-1.0f, 1.0f, 0.0f).setColor(color);
            // The mesh is closed once createBuffer has been handed its vertex data.
            try (MeshData mesh = builder.buildOrThrow()) {
                return RenderSystem.getDevice().createBuffer(
                        () -> "Dead sun censor quad", GpuBuffer.USAGE_VERTEX, mesh.vertexBuffer());
            }
        }
    }
}
