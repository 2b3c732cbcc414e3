// Stand-in for Minecraft, written from this mod's calls: the mouse button of a click in a menu.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
