// Stand-in for Mojang's blaze3d, written from this mod's calls: the game's vertex layouts.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    /** Three floats of position, four bytes of colour. */
    public static final VertexFormat POSITION_COLOR = new VertexFormat(16);

    private DefaultVertexFormat() {
    }
}
