// Stand-in for Minecraft, written from this mod's calls: holds with a chance that grows by a bonus per level of
// Looting on the killer's weapon.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public final class LootItemRandomChanceWithEnchantedBonusCondition {
    private LootItemRandomChanceWithEnchantedBonusCondition() {
    }

    public static LootItemCondition randomChanceAndLootingBoost(HolderLookup.Provider registries, float chance, float perLevel) {
        return context -> {
            int looting = context.attackingEntity() instanceof LivingEntity killer ? EnchantmentHelper.getItemEnchantmentLevel(
                    Enchantments.REGISTRY.getOrThrow(Enchantments.LOOTING), killer.getMainHandItem()) : 0;
            return context.getRandom().nextFloat() < chance + perLevel * looting;
        };
    }
}
