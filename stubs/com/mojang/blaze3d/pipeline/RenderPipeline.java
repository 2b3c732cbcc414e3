// Stand-in for Mojang's blaze3d, written from this mod's calls: a named way of drawing.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
