// Stand-in for Minecraft's client, written from this mod's calls: a mouse button pressed at a point of the screen.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
}
