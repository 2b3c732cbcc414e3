// Stand-in for Minecraft, written from this mod's calls: a 16x16 column of a level, which carries Fabric API's
// attachments as a map; its blocks are the level's.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk implements BlockGetter {
    private final Level level;
    private final int x;
    private final int z;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private boolean unsaved;

    public LevelChunk(Level level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return level.getBlockEntity(pos);
    }

    /** The chunk's 16-high cubes from the bottom of the level up, read from the level's blocks as they are now. */
    public LevelChunkSection[] getSections() {
        LevelChunkSection[] sections = new LevelChunkSection[(level.getMaxY() - level.getMinY() + 1) >> 4];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new LevelChunkSection(level, x, getSectionYFromSectionIndex(i), z);
        }
        return sections;
    }

    public int getSectionYFromSectionIndex(int index) {
        return level.getSectionYFromSectionIndex(index);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type, Supplier<A> initializer) {
        return (A) attachments.computeIfAbsent(type, key -> initializer.get());
    }

    /** The chunk has changes to write when it is saved. */
    public void markUnsaved() {
        unsaved = true;
    }

    @Override
    public String toString() {
        return "LevelChunk[" + x + ", " + z + (unsaved ? ", unsaved]" : "]");
    }
}
