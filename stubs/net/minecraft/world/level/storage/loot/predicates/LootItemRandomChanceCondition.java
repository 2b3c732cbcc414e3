// Stand-in for Minecraft, written from this mod's calls: holds with the given chance.
package net.minecraft.world.level.storage.loot.predicates;

public final class LootItemRandomChanceCondition {
    private LootItemRandomChanceCondition() {
    }

    public static LootItemCondition randomChance(float chance) {
        return context -> context.getRandom().nextFloat() < chance;
    }
}
