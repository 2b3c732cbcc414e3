// Stand-in for Minecraft's client, written from this mod's calls: the client's connection to the integrated server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
