// Stand-in for Mojang's blaze3d, written from this mod's calls: a part of a buffer; for a uniform of transforms, the
// model-view matrix and colour written to it.
package com.mojang.blaze3d.buffers;

import org.joml.Matrix4f;

public record GpuBufferSlice(GpuBuffer buffer, Matrix4f modelView) {
}
