// Stand-in for Minecraft, written from this mod's calls: a container block entity that may be filled from a loot
// table when first opened; until one is set, its stacks are saved and loaded as they are.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    private static final Codec<Identifier> LOOT_TABLE = new Codec<>() {
    };

    protected Identifier lootTable;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Saves the loot table in place of the stacks; false when there is none. */
    protected boolean trySaveLootTable(ValueOutput output) {
        if (lootTable == null) {
            return false;
        }
        // Minecraft also saves the loot table's seed when set; this stub never does.
        output.store("LootTable", LOOT_TABLE, lootTable);
        return true;
    }

    /** Reads back a saved loot table; false when none was saved. */
    protected boolean tryLoadLootTable(ValueInput input) {
        lootTable = input.read("LootTable", LOOT_TABLE).orElse(null);
        return lootTable != null;
    }
}
