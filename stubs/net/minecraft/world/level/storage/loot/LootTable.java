// Stand-in for Minecraft, written from this mod's calls: a loot table is a list of pools; rolling it rolls each pool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    /** What a missing table is: no pools, nothing dropped. */
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = List.copyOf(pools);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public void getRandomItems(LootContext context, Consumer<ItemStack> output) {
        // Stacks go out as made; Minecraft splits those above their maximum stack size first.
        for (LootPool pool : pools) {
            pool.addRandomItems(context, output);
        }
    }

    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        getRandomItems(context, items::add);
        return items;
    }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        /** Changes each pool added so far. */
        public Builder modifyPools(Consumer<? super LootPool.Builder> modifier) {
            pools.forEach(modifier);
            return this;
        }

        public LootTable build() {
            return new LootTable(pools.stream().map(LootPool.Builder::build).toList());
        }
    }
}
