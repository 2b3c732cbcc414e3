// Stand-in for Minecraft's client, written from this mod's calls.
package net.minecraft.client.renderer.entity.state;

public class SkeletonRenderState extends HumanoidRenderState {
}
