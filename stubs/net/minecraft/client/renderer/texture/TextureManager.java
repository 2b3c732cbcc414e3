// Stand-in for Minecraft's client, written from this mod's calls: the textures by location, each loaded once.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new HashMap<>();

    public AbstractTexture getTexture(Identifier location) {
        return textures.computeIfAbsent(location, id -> new AbstractTexture(id) {
        });
    }
}
