// Stand-in for Minecraft's client, written from this mod's calls: the client's connection to the integrated server,
// which shows the particles the server sends: one moving at the speed given when the count is 0, else that many spread
// around the place by the distances given.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.util.RandomSource;

public class ClientPacketListener {
    private final RandomSource random = RandomSource.create();

    public void handleParticleEvent(ClientboundLevelParticlesPacket packet) {
        Minecraft minecraft = Minecraft.getInstance();
        if (packet.count() == 0) {
            minecraft.particleEngine.createParticle(minecraft.level, packet.particle(), packet.x(), packet.y(), packet.z(),
                    packet.speed() * packet.xDist(), packet.speed() * packet.yDist(), packet.speed() * packet.zDist());
            return;
        }
        for (int i = 0; i < packet.count(); i++) {
            minecraft.particleEngine.createParticle(minecraft.level, packet.particle(),
                    packet.x() + (random.nextDouble() * 2.0 - 1.0) * packet.xDist(),
                    packet.y() + (random.nextDouble() * 2.0 - 1.0) * packet.yDist(),
                    packet.z() + (random.nextDouble() * 2.0 - 1.0) * packet.zDist(), 0.0, 0.0, 0.0);
        }
    }
}
