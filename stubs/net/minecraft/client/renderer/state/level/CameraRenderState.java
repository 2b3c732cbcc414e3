// Stand-in for Minecraft's client, written from this mod's calls: the camera as a frame sees it.
package net.minecraft.client.renderer.state.level;

import org.joml.Quaternionf;

public class CameraRenderState {
    public final Quaternionf orientation = new Quaternionf();
}
