// Stand-in for Minecraft, written from this mod's calls: a function a loot entry applies to each stack it makes.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

@FunctionalInterface
public interface LootItemFunction {
    ItemStack apply(ItemStack stack, LootContext context);
}
