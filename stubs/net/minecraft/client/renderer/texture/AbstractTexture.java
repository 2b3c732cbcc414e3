// Stand-in for Minecraft's client, written from this mod's calls: a texture loaded from its location.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public abstract class AbstractTexture {
    private final Identifier location;

    protected AbstractTexture(Identifier location) {
        this.location = location;
    }

    public Identifier location() {
        return location;
    }
}
