// Stand-in for Minecraft's client, written from this mod's calls: a particle at a place in the client level, which
// lives for its lifetime in ticks.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected int age;
    protected int lifetime;

    protected Particle(ClientLevel level, double x, double y, double z, int lifetime) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.lifetime = lifetime;
    }

    public void tick() {
        age++;
    }

    public boolean isAlive() {
        return age < lifetime;
    }
}
