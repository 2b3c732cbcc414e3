// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    BLUE,
    GOLD,
    GRAY,
    GREEN,
    RED
}
