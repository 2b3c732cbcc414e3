// Stand-in for Minecraft's client, written from this mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("minecraft:pipeline/gui_textured");
    public static final RenderPipeline SUNRISE_SUNSET = new RenderPipeline("minecraft:pipeline/sunrise_sunset");

    private RenderPipelines() {
    }
}
