// Stand-in for Minecraft, written from this mod's calls: what the recipe book shows in one slot of a recipe, the first
// stack of which is what it resolves to.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
    ItemStack resolveForFirstStack(ContextMap context);

    enum Empty implements SlotDisplay {
        INSTANCE;

        @Override
        public ItemStack resolveForFirstStack(ContextMap context) {
            return ItemStack.EMPTY;
        }
    }

    record ItemSlotDisplay(Item item) implements SlotDisplay {
        @Override
        public ItemStack resolveForFirstStack(ContextMap context) {
            return new ItemStack(item);
        }
    }

    record ItemStackSlotDisplay(ItemStack stack) implements SlotDisplay {
        @Override
        public ItemStack resolveForFirstStack(ContextMap context) {
            return stack.copy();
        }
    }

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {
        @Override
        public ItemStack resolveForFirstStack(ContextMap context) {
            return contents.stream().map(display -> display.resolveForFirstStack(context)).filter(stack -> !stack.isEmpty())
                    .findFirst().orElse(ItemStack.EMPTY);
        }
    }
}
