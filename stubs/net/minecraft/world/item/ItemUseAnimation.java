// Stand-in for Minecraft, written from this mod's calls: how an item in use is held.
package net.minecraft.world.item;

/**
 * Only four values; the game's enum also has BLOCK, BOW, CROSSBOW and others.
 */
public enum ItemUseAnimation {
    NONE,
    EAT,
    DRINK,
    SPEAR
}
