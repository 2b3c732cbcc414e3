// Stand-in for Fabric API, written from this mod's calls: the integrated server sends no packets.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
