// Stand-in for Minecraft, written from this mod's calls: a pool whose conditions hold rolls its number of times; each roll picks one of the
// entries whose conditions hold, by weight, and that entry adds its items.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Unlike Minecraft's pool, this one has no bonus rolls from luck and no functions of its own; only
 * its entries apply functions.
 */
public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;

    private LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions) {
        this.rolls = rolls;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(LootContext context, Consumer<ItemStack> output) {
        if (!conditions.stream().allMatch(condition -> condition.test(context))) {
            return;
        }
        for (int roll = rolls.getInt(context); roll > 0; roll--) {
            List<LootPoolEntryContainer> usable = entries.stream().filter(entry -> entry.canRun(context)).toList();
            int total = usable.stream().mapToInt(LootPoolEntryContainer::weight).sum();
            if (total <= 0) {
                continue;
            }
            int pick = context.getRandom().nextInt(total);
            for (LootPoolEntryContainer entry : usable) {
                pick -= entry.weight();
                if (pick < 0) {
                    entry.createItemStack(context, output);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder when(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, entries, conditions);
        }
    }
}
