// Stand-in for Mojang's blaze3d, written from this mod's calls: takes the vertices of drawn geometry.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

    VertexConsumer setColor(int argb);

    VertexConsumer setLight(int packedLight);
}
