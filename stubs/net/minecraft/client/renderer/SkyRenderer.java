// Stand-in for Minecraft's client, written from this mod's calls: draws the sky onto its render target. In the
// overworld the sky's colour, light and moon phase are the level's environment attributes at the camera, read each frame,
// and the sun stands 100 blocks out, turned about the east-west axis by the time of day (straight up at noon).
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class SkyRenderer {
    private static final Identifier SUN_LOCATION = Identifier.withDefaultNamespace("textures/environment/sun.png");
    private final RenderTarget renderTarget = new RenderTarget();

    /** Draws the level's sky and answers what was drawn onto the target. */
    public List<String> renderSky(ClientLevel level, Vec3 camera) {
        // Other dimensions record nothing here; Minecraft draws the End's own sky.
        if (level.dimension() == Level.OVERWORLD) {
            EnvironmentAttributeSystem attributes = level.environmentAttributes();
            renderTarget.getColorTextureView().record(String.format(Locale.ROOT, "colour #%06x, light %.0f (factor %.2f), moon phase %s",
                    attributes.getValue(EnvironmentAttributes.SKY_COLOR, camera) & 0xFFFFFF,
                    attributes.getValue(EnvironmentAttributes.SKY_LIGHT_LEVEL, camera),
                    attributes.getValue(EnvironmentAttributes.SKY_LIGHT_FACTOR, camera),
                    attributes.getValue(EnvironmentAttributes.MOON_PHASE, camera).name().toLowerCase(Locale.ROOT)));
            PoseStack poseStack = new PoseStack();
            float sunAngle = sunAngle(level.getOverworldClockTime());
            poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(-90.0)));
            poseStack.mulPose(new Quaternionf().rotationX((float) Math.toRadians(sunAngle * 360.0F)));
            // Only the sun is recorded; Minecraft also draws the moon, the stars and the sunrise
            // glow.
            renderSun(sunAngle, poseStack);
        }
        return renderTarget.getColorTextureView().take();
    }

    /** The part of a turn the sun has gone from noon. */
    private static float sunAngle(long clockTime) {
        double fromNoon = Math.floorMod(clockTime, 24000L) / 24000.0 - 0.25;
        double day = fromNoon - Math.floor(fromNoon);
        double eased = 0.5 - Math.cos(day * Math.PI) / 2.0;
        return (float) (day * 2.0 + eased) / 3.0F;
    }

    private void renderSun(float sunAngle, PoseStack poseStack) {
        Vector3f at = poseStack.last().pose().transformPosition(new Vector3f(0.0F, 100.0F, 0.0F));
        renderTarget.getColorTextureView().record(String.format("sun %s at %.0f %.0f %.0f", SUN_LOCATION, at.x(), at.y(), at.z()));
    }
}
