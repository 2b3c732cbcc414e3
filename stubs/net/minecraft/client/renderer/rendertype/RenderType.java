// Stand-in for Minecraft's client, written from this mod's calls: how geometry is drawn, and with which texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
    @Override
    public String toString() {
        return texture == null ? name : name + " " + texture;
    }
}
