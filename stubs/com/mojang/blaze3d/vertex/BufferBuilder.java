// Stand-in for Mojang's blaze3d, written from this mod's calls: writes POSITION_COLOR vertices (three floats and a
// colour) into memory, one after another.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

import com.mojang.blaze3d.PrimitiveTopology;

public class BufferBuilder implements VertexConsumer {
    private final ByteBuffer buffer;

    /**
     * Topology and format are ignored, so every vertex is three floats then a colour; the game's
     * builder follows the format given.
     */
    public BufferBuilder(ByteBufferBuilder memory, PrimitiveTopology topology, VertexFormat format) {
        this.buffer = memory.buffer();
    }

    public VertexConsumer addVertex(float x, float y, float z) {
        buffer.putFloat(x).putFloat(y).putFloat(z);
        return this;
    }

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        org.joml.Vector3f at = pose.pose().transformPosition(new org.joml.Vector3f(x, y, z));
        return addVertex(at.x(), at.y(), at.z());
    }

    @Override
    public VertexConsumer setColor(int argb) {
        buffer.putInt(argb);
        return this;
    }

    @Override
    public VertexConsumer setLight(int packedLight) {
        return this;
    }

    public MeshData buildOrThrow() {
        if (buffer.position() == 0) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        return new MeshData(buffer.duplicate().order(buffer.order()).flip());
    }
}
