// Stand-in for Minecraft's client, written from this mod's calls: what a renderer reads of an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float boundingBoxWidth;
    public float boundingBoxHeight;
    public boolean isInvisible;
    public int outlineColor;

    public boolean appearsGlowing() {
        return outlineColor != 0;
    }
}
