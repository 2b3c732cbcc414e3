// Stand-in for Minecraft, written from this mod's calls: an entry that rolls another table, found by its key on the
// server when it is rolled.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public class NestedLootTable extends LootPoolEntryContainer {
    private final ResourceKey<LootTable> table;

    private NestedLootTable(Builder builder, ResourceKey<LootTable> table) {
        super(builder);
        this.table = table;
    }

    public static LootPoolEntryContainer.Builder lootTableReference(ResourceKey<LootTable> table) {
        return new LootPoolEntryContainer.Builder() {
            @Override
            public LootPoolEntryContainer build() {
                return new NestedLootTable(this, table);
            }
        };
    }

    @Override
    protected void createItems(LootContext context, Consumer<ItemStack> output) {
        // No loop guard here; Minecraft skips a table already being rolled.
        context.level().getServer().reloadableRegistries().getLootTable(table).getRandomItems(context, output);
    }
}
