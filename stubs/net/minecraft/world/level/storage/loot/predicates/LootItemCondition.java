// Stand-in for Minecraft, written from this mod's calls: a condition on a loot roll.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

@FunctionalInterface
public interface LootItemCondition {
    boolean test(LootContext context);
}
