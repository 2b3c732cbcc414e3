// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    GOLD,
    GREEN,
    RED
}
