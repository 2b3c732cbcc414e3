// Stand-in for Minecraft, written from this mod's calls: numbers a block entity shares with its open menu.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
