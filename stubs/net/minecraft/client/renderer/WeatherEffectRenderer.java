// Stand-in for Minecraft's client, written from this mod's calls: draws the rain falling in the level, with the rain
// texture, as a line of the frame, and splashes a rain drop each tick on a spot near the camera where it rains.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public class WeatherEffectRenderer {
    private static final Identifier RAIN_LOCATION = Identifier.withDefaultNamespace("textures/environment/rain.png");
    private static final int RAIN_RADIUS = 10;
    private final RandomSource random = RandomSource.create();

    public void render(ClientLevel level, TextureManager textureManager, List<String> drawn) {
        if (level.isRaining()) {
            drawn.add("rain " + textureManager.getTexture(RAIN_LOCATION).location());
        }
    }

    public void tickRainParticles(ClientLevel level, Camera camera, ParticleEngine particleEngine) {
        // One try per tick at the camera's height; Minecraft's client tries many spots per tick.
        BlockPos spot = BlockPos.containing(camera.position()).offset(random.nextInt(2 * RAIN_RADIUS + 1) - RAIN_RADIUS, 0,
                random.nextInt(2 * RAIN_RADIUS + 1) - RAIN_RADIUS);
        if (level.isRainingAt(spot)) {
            particleEngine.createParticle(level, ParticleTypes.RAIN, spot.getX() + random.nextDouble(), spot.getY(),
                    spot.getZ() + random.nextDouble(), 0.0, 0.0, 0.0);
        }
    }
}
