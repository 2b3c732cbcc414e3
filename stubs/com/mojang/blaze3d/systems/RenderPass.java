// Stand-in for Mojang's blaze3d, written from this mod's calls: draws onto a colour texture with a pipeline. A draw
// records the pipeline, the vertices' colours and where their middle lands under the model-view transform given.
package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RenderPass implements AutoCloseable {
    /** POSITION_COLOR: three floats and a colour. */
    private static final int VERTEX_SIZE = 16;
    private final String label;
    private final GpuTextureView colorTarget;
    private RenderPipeline pipeline;
    private Matrix4f modelView = new Matrix4f();
    private GpuBufferSlice vertices;

    RenderPass(String label, GpuTextureView colorTarget) {
        this.label = label;
        this.colorTarget = colorTarget;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setUniform(String name, GpuBufferSlice slice) {
        if (name.equals("DynamicTransforms") && slice.modelView() != null) {
            modelView = slice.modelView();
        }
    }

    public void setVertexBuffer(int slot, GpuBufferSlice slice) {
        vertices = slice;
    }

    /**
     * Nothing reaches the graphics card here, unlike the game's pass: this draw averages the
     * vertex positions, moves that average by the model-view and records one line on the colour
     * target.
     */
    public void draw(int vertexCount, int instanceCount, int firstVertex, int firstInstance) {
        ByteBuffer data = vertices.buffer().data();
        Vector3f middle = new Vector3f();
        Set<String> colours = new LinkedHashSet<>();
        for (int i = firstVertex; i < firstVertex + vertexCount; i++) {
            int at = i * VERTEX_SIZE;
            middle.add(data.getFloat(at), data.getFloat(at + 4), data.getFloat(at + 8));
            colours.add(String.format("%08x", data.getInt(at + 12)));
        }
        modelView.transformPosition(middle.div(vertexCount));
        colorTarget.record(label + ": " + pipeline.location() + ", " + vertexCount + " vertices of colour "
                + String.join("/", colours) + String.format(" at %.0f %.0f %.0f", middle.x(), middle.y(), middle.z()));
    }

    @Override
    public void close() {
    }
}
