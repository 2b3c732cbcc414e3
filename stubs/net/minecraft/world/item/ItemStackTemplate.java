// Stand-in for Minecraft, written from this mod's calls: an item and count from which stacks are made.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item, int count) {
    public ItemStack create() {
        return new ItemStack(item, count);
    }
}
