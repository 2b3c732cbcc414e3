// Stand-in for Minecraft, written from this mod's calls: what the recipe book shows in one slot of a recipe.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.Item;

public interface SlotDisplay {
    enum Empty implements SlotDisplay {
        INSTANCE
    }

    record ItemSlotDisplay(Item item) implements SlotDisplay {
    }

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {
    }
}
