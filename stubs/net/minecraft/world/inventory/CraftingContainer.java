// Stand-in for Minecraft, written from this mod's calls: a crafting grid's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();
}
