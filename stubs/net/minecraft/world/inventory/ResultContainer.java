// Stand-in for Minecraft, written from this mod's calls: the one slot a crafting result shows in.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

/**
 * Unlike Minecraft's result container, this keeps no record of the recipe used.
 */
public class ResultContainer extends SimpleContainer {
    public ResultContainer() {
        super(1);
    }
}
