// Stand-in for Minecraft's client, written from this mod's calls: the client's connection to the integrated server,
// which takes the advancements the server sends and shows the particles it sends: one moving at the speed given when the count is 0, else that many spread
// around the place by the distances given.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.util.RandomSource;

public class ClientPacketListener {
    private final RandomSource random = RandomSource.create();
    /** Every advancement, as the server sends them when the player joins. */
    private final ClientAdvancements advancements = new ClientAdvancements(
            Minecraft.getInstance().getSingleplayerServer().getAdvancements().getAllAdvancements());

    public ClientAdvancements getAdvancements() {
        return advancements;
    }

    public void handleParticleEvent(ClientboundLevelParticlesPacket packet) {
        Minecraft minecraft = Minecraft.getInstance();
        if (packet.count() == 0) {
            minecraft.particleEngine.createParticle(minecraft.level, packet.particle(), packet.x(), packet.y(), packet.z(),
                    packet.speed() * packet.xDist(), packet.speed() * packet.yDist(), packet.speed() * packet.zDist());
            return;
        }
        for (int i = 0; i < packet.count(); i++) {
            // Here the spread is uniform and the speed is zero; the real client uses Gaussian
            // offsets and Gaussian speeds.
            minecraft.particleEngine.createParticle(minecraft.level, packet.particle(),
                    packet.x() + (random.nextDouble() * 2.0 - 1.0) * packet.xDist(),
                    packet.y() + (random.nextDouble() * 2.0 - 1.0) * packet.yDist(),
                    packet.z() + (random.nextDouble() * 2.0 - 1.0) * packet.zDist(), 0.0, 0.0, 0.0);
        }
    }
}
