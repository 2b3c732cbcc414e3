// Stand-in for Minecraft, written from this mod's calls: an item typed in a command, with the components typed after
// its id.
package net.minecraft.commands.arguments.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Item item, Map<DataComponentType<?>, Object> components) {
    public ItemInput(Item item) {
        this(item, Map.of());
    }

    @SuppressWarnings("unchecked")
    public ItemStack createItemStack(int count) {
        // No stack size limit, unlike Minecraft.
        ItemStack stack = new ItemStack(item, count);
        components.forEach((type, value) -> stack.set((DataComponentType<Object>) type, value));
        return stack;
    }
}
