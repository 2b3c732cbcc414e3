// Stand-in for Minecraft, written from this mod's calls: how a slot of a menu is clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    /**
     * Only three of Minecraft's click types; SWAP, CLONE, THROW and PICKUP_ALL are not here.
     */
    PICKUP,
    QUICK_MOVE,
    QUICK_CRAFT
}
