// Stand-in for Mojang's blaze3d, written from this mod's calls: memory that vertices are written into.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferBuilder implements AutoCloseable {
    private final ByteBuffer buffer;

    private ByteBufferBuilder(int size) {
        buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    public static ByteBufferBuilder exactlySized(int size) {
        return new ByteBufferBuilder(size);
    }

    ByteBuffer buffer() {
        return buffer;
    }

    @Override
    public void close() {
    }
}
