// Stand-in for Mojang's blaze3d, written from this mod's calls: the layout of a vertex, by its size in bytes.
package com.mojang.blaze3d.vertex;

public record VertexFormat(int getVertexSize) {
}
