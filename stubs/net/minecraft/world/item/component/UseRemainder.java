// Stand-in for Minecraft, written from this mod's calls: what is left in the hand once an item is used up.
package net.minecraft.world.item.component;

import net.minecraft.world.item.ItemStackTemplate;

public record UseRemainder(ItemStackTemplate convertInto) {
}
