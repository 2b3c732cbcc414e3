// Stand-in for Mojang's blaze3d, written from this mod's calls: how vertices make shapes.
package com.mojang.blaze3d;

public enum PrimitiveTopology {
    TRIANGLE_FAN
}
