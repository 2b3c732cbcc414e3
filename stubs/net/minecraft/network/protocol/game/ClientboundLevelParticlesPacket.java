// Stand-in for Minecraft, written for the start: particles the server tells a client to show.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;

public record ClientboundLevelParticlesPacket(ParticleOptions particle, double x, double y, double z, int count,
        double xDist, double yDist, double zDist, double speed) {
}
