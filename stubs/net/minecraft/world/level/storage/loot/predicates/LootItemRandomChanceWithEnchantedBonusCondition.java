// Stand-in for Minecraft, written from this mod's calls: holds with a chance that grows by a bonus per level of
// Looting on the killer's weapon. The stand-in's items carry no enchantments, so a weapon has Looting 0.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.core.HolderLookup;

public final class LootItemRandomChanceWithEnchantedBonusCondition {
    private LootItemRandomChanceWithEnchantedBonusCondition() {
    }

    public static LootItemCondition randomChanceAndLootingBoost(HolderLookup.Provider registries, float chance, float perLevel) {
        return context -> {
            int looting = 0;
            return context.getRandom().nextFloat() < chance + perLevel * looting;
        };
    }
}
