// Stand-in for Minecraft, written from this mod's calls: the buffer a packet is written to with the registries at
// hand. The stand-in game has no network connection, so nothing is ever written to one.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
