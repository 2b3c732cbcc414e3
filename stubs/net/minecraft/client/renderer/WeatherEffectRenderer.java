// Stand-in for Minecraft's client, written from this mod's calls: draws the rain falling in the level, with the rain
// texture, as a line of the frame.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class WeatherEffectRenderer {
    private static final Identifier RAIN_LOCATION = Identifier.withDefaultNamespace("textures/environment/rain.png");

    public void render(ClientLevel level, TextureManager textureManager, List<String> drawn) {
        if (level.isRaining()) {
            drawn.add("rain " + textureManager.getTexture(RAIN_LOCATION).location());
        }
    }
}
