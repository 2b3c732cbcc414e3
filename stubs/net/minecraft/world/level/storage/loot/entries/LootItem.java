// Stand-in for Minecraft, written from this mod's calls: an entry that makes one of an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    private LootItem(Builder builder, Item item) {
        super(builder);
        this.item = item;
    }

    public static LootPoolEntryContainer.Builder lootTableItem(ItemLike item) {
        return new LootPoolEntryContainer.Builder() {
            @Override
            public LootPoolEntryContainer build() {
                return new LootItem(this, item.asItem());
            }
        };
    }

    @Override
    protected void createItems(LootContext context, Consumer<ItemStack> output) {
        output.accept(new ItemStack(item));
    }
}
