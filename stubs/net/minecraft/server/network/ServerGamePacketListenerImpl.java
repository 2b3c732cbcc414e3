// Stand-in for Minecraft, written from this mod's calls: a player's connection to the integrated server.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BundleItem;

public class ServerGamePacketListenerImpl implements PacketSender {
    public final ServerPlayer player;
    private final List<ClientboundLevelParticlesPacket> particles = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** The client moved its player: the server takes the new position and counts the movement. */
    public void handleMovePlayer(double x, double y, double z, boolean onGround) {
        double dx = x - player.getX();
        double dy = y - player.getY();
        double dz = z - player.getZ();
        // Taken without Minecraft's checks for moving too fast or into blocks.
        player.setPos(x, y, z);
        player.setOnGround(onGround);
        player.checkMovementStatistics(dx, dy, dz);
    }

    /** The client picked a hotbar slot (0-8): an item in use is let go when the slot changes. */
    public void handleSetCarriedItem(int slot) {
        if (slot < 0 || slot > 8) {
            return;
        }
        if (player.getInventory().getSelectedSlot() != slot) {
            player.stopUsingItem();
        }
        player.getInventory().setSelectedSlot(slot);
    }

    /** The client, in the air, asks to start gliding. */
    public void handleStartFallFlying() {
        player.tryToStartFallFlying();
    }

    /** The client's mouse wheel selected a stack inside the bundle in a slot of the open menu. */
    public void handleBundleItemSelected(int slot, int selected) {
        if (slot >= 0 && slot < player.containerMenu.slots.size()) {
            BundleItem.toggleSelectedItem(player.containerMenu.getSlot(slot).getItem(), selected);
        }
    }

    /** The client's sneak key went down or up. */
    public void handlePlayerInput(boolean shiftKeyDown) {
        player.setShiftKeyDown(shiftKeyDown);
    }

    /** Particles for the client to show, waiting until it takes them. */
    public void send(ClientboundLevelParticlesPacket packet) {
        particles.add(packet);
    }

    public List<ClientboundLevelParticlesPacket> takeParticles() {
        List<ClientboundLevelParticlesPacket> taken = List.copyOf(particles);
        particles.clear();
        return taken;
    }
}
