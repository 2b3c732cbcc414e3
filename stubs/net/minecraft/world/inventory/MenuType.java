// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
