// Stand-in for Minecraft, written for the tables read from data: an entry that, when picked, gives nothing.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public class EmptyLootItem extends LootPoolEntryContainer {
    private EmptyLootItem(Builder builder) {
        super(builder);
    }

    public static LootPoolEntryContainer.Builder emptyItem() {
        return new LootPoolEntryContainer.Builder() {
            @Override
            public LootPoolEntryContainer build() {
                return new EmptyLootItem(this);
            }
        };
    }

    @Override
    protected void createItems(LootContext context, Consumer<ItemStack> output) {
    }
}
