// Stand-in for Minecraft, written from this mod's calls: an item typed in a command.
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Item item) {
    public ItemStack createItemStack(int count) {
        return new ItemStack(item, count);
    }
}
