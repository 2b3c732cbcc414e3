// Stand-in for Minecraft, written from this mod's calls: one entry of a pool, with its weight, its conditions and the
// functions applied to each stack it makes.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    private final int weight;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;

    protected LootPoolEntryContainer(Builder builder) {
        this.weight = builder.weight;
        this.conditions = List.copyOf(builder.conditions);
        this.functions = List.copyOf(builder.functions);
    }

    /**
     * Minecraft adds quality times the context's luck to the weight and keeps it at zero or above;
     * this stub has no quality and returns the weight as set.
     */
    public int weight() {
        return weight;
    }

    public boolean canRun(LootContext context) {
        return conditions.stream().allMatch(condition -> condition.test(context));
    }

    /** The entry's own items, each passed through its functions. */
    public void createItemStack(LootContext context, Consumer<ItemStack> output) {
        createItems(context, stack -> {
            for (LootItemFunction function : functions) {
                stack = function.apply(stack, context);
            }
            if (!stack.isEmpty()) {
                output.accept(stack);
            }
        });
    }

    protected abstract void createItems(LootContext context, Consumer<ItemStack> output);

    public abstract static class Builder {
        private int weight = 1;
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder when(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder apply(LootItemFunction function) {
            functions.add(function);
            return this;
        }

        public abstract LootPoolEntryContainer build();
    }
}
