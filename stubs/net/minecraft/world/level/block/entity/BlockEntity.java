// Stand-in for Minecraft, written from this mod's calls: the data a block keeps beside its state, at its position in
// a level.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Marks the block entity at the position as changed. */
    protected static void setChanged(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof BlockEntity blockEntity) {
            blockEntity.setChanged();
        }
    }

    /** Marks the data as changed since the last save. */
    public void setChanged() {
        // Only sets a flag; Minecraft marks the chunk unsaved and updates comparators.
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    /** What the block entity saves, by key. */
    public Map<String, Object> saveWithoutMetadata() {
        TagValueOutput output = new TagValueOutput();
        saveAdditional(output);
        return output.values();
    }

    protected void saveAdditional(ValueOutput output) {
    }

    protected void loadAdditional(ValueInput input) {
    }
}
