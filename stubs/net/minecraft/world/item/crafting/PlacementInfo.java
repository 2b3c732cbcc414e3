// Stand-in for Minecraft, written from this mod's calls: the ingredients a recipe places, slot by slot.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public record PlacementInfo(List<Optional<Ingredient>> slots) {
    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> ingredients) {
        return new PlacementInfo(List.copyOf(ingredients));
    }
}
