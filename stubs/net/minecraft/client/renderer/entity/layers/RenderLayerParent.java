// Stand-in for Minecraft's client, written from this mod's calls: a renderer whose model its layers draw on.
package net.minecraft.client.renderer.entity.layers;

public interface RenderLayerParent<S, M> {
    M getModel();
}
