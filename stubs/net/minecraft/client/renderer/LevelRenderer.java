// Stand-in for Minecraft's client, written from this mod's calls: draws the level around the camera before its
// entities, as lines of the frame: the sky, the biome tints the terrain's sections are meshed with where the camera stands,
// the cracks over blocks being mined, the weather and the particles.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;

public class LevelRenderer {
    private final WeatherEffectRenderer weatherEffectRenderer = new WeatherEffectRenderer();
    private final SkyRenderer skyRenderer = new SkyRenderer();

    public void renderLevel(ClientLevel level, Camera camera, List<String> drawn) {
        skyRenderer.renderSky(level).forEach(line -> drawn.add("sky " + line));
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
