// Stand-in for Minecraft's client, written from this mod's calls: a particle drawn as one textured quad in its colour.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, int lifetime) {
        super(level, x, y, z, lifetime);
    }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    /** How the quad is drawn: its colour. */
    public String describe() {
        return String.format("colour %.2f %.2f %.2f", rCol, gCol, bCol);
    }
}
