// Stand-in for Minecraft's client, written from this mod's calls.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public boolean hasRedOverlay;
    public float healthFraction;
    public boolean isBaby;
}
