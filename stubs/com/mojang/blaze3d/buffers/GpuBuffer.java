// Stand-in for Mojang's blaze3d, written from this mod's calls: a buffer on the graphics card, here the bytes it holds.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class GpuBuffer {
    public static final int USAGE_VERTEX = 32;
    private final ByteBuffer data;

    public GpuBuffer(ByteBuffer data) {
        this.data = data;
    }

    public ByteBuffer data() {
        return data;
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, null);
    }
}
