// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    BLUE,
    DARK_GRAY,
    DARK_GREEN,
    DARK_PURPLE,
    GOLD,
    GRAY,
    GREEN,
    ITALIC,
    LIGHT_PURPLE,
    OBFUSCATED,
    RED,
    YELLOW
}
