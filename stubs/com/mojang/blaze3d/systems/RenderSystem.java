// Stand-in for Mojang's blaze3d, written from this mod's calls: the graphics device, the model-view stack and the
// uniform of transforms written for each draw.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector4f;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();
    private static final Matrix4fStack MODEL_VIEW_STACK = new Matrix4fStack(16);
    private static final DynamicUniforms DYNAMIC_UNIFORMS = new DynamicUniforms();

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW_STACK;
    }

    public static DynamicUniforms getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    /** The uniforms every pass has (projection, fog, globals): nothing is kept of them here. */
    public static void bindDefaultUniforms(RenderPass pass) {
    }

    public static class DynamicUniforms {
        /**
         * Ignores the colour modulator; keeps only a model-view copy.
         */
        public GpuBufferSlice writeTransform(Matrix4f modelView, Vector4f colorModulator) {
            return new GpuBufferSlice(null, new Matrix4f(modelView));
        }
    }
}
