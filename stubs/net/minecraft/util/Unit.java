// Stand-in for Minecraft, written from this mod's calls: the one value of a component that is only there or not.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
