// Stand-in for Minecraft, written from what the advancements screen shows of the mod's advancements: an advancement's
// icon and title.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record DisplayInfo(ItemStack getIcon, Component getTitle) {
}
