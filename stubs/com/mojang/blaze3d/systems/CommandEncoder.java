// Stand-in for Mojang's blaze3d, written from this mod's calls: opens render passes.
package com.mojang.blaze3d.systems;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.Supplier;

import com.mojang.blaze3d.textures.GpuTextureView;

public class CommandEncoder {
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTarget, Optional<Integer> clearColor,
            GpuTextureView depthTarget, OptionalDouble clearDepth) {
        // Clear colour and depth ignored.
        return new RenderPass(label.get(), colorTarget);
    }
}
