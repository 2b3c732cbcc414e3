// Stand-in for Minecraft's client, written from this mod's calls: which mouse button, with which modifier keys.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
