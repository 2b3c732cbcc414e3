// Stand-in for Minecraft, written from this mod's calls: what a loot roll happens in: the level (whose server finds
// the tables that entries name), its random, and the entity that killed the one whose loot this is, if any.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public record LootContext(ServerLevel level, RandomSource random, Entity attackingEntity) {
    public LootContext(ServerLevel level, Entity attackingEntity) {
        this(level, level.getRandom(), attackingEntity);
    }

    public RandomSource getRandom() {
        return random;
    }
}
