// Stand-in for Minecraft's client, written from this mod's calls: draws the level around the camera before its
// entities, as lines of the frame: the sky, the overworld's fog (its environment attributes at the camera), the biome
// tints the terrain's sections are meshed with where the camera stands, the cracks over blocks being mined, the weather
// and the particles.
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    private final WeatherEffectRenderer weatherEffectRenderer = new WeatherEffectRenderer();
    private final SkyRenderer skyRenderer = new SkyRenderer();

    public void renderLevel(ClientLevel level, Camera camera, List<String> drawn) {
        skyRenderer.renderSky(level, camera.position()).forEach(line -> drawn.add("sky " + line));
        if (level.dimension() == Level.OVERWORLD) {
            EnvironmentAttributeSystem fog = level.environmentAttributes();
            drawn.add(String.format(Locale.ROOT, "fog colour #%06x from %.0f to %.0f blocks, sky to %.0f, clouds to %.0f",
                    fog.getValue(EnvironmentAttributes.FOG_COLOR, camera.position()) & 0xFFFFFF,
                    fog.getValue(EnvironmentAttributes.FOG_START_DISTANCE, camera.position()),
                    fog.getValue(EnvironmentAttributes.FOG_END_DISTANCE, camera.position()),
                    fog.getValue(EnvironmentAttributes.SKY_FOG_END_DISTANCE, camera.position()),
                    fog.getValue(EnvironmentAttributes.CLOUD_FOG_END_DISTANCE, camera.position())));
        }
        BlockPos pos = BlockPos.containing(camera.position());
        drawn.add(String.format("terrain tints: grass #%06x, foliage #%06x, water #%06x",
                level.getBlockTint(pos, BiomeColors.GRASS_COLOR_RESOLVER) & 0xFFFFFF,
                level.getBlockTint(pos, BiomeColors.FOLIAGE_COLOR_RESOLVER) & 0xFFFFFF,
                level.getBlockTint(pos, BiomeColors.WATER_COLOR_RESOLVER) & 0xFFFFFF));
        level.destroyingBlocks().values().forEach(crack -> drawn.add("crack minecraft:block/destroy_stage_" + crack.progress()
                + " at " + crack.pos().getX() + " " + crack.pos().getY() + " " + crack.pos().getZ()));
        weatherEffectRenderer.render(level, Minecraft.getInstance().getTextureManager(), drawn);
        Minecraft.getInstance().particleEngine.render(drawn);
    }

    public void tickRain(ClientLevel level, Camera camera, ParticleEngine particleEngine) {
        weatherEffectRenderer.tickRainParticles(level, camera, particleEngine);
    }
}
