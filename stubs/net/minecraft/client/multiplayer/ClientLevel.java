// Stand-in for Minecraft's client, written from this mod's calls: the client's copy of the level the local player is
// in. Its blocks, entities (those in the loaded chunks) and clocks are those the integrated server's level sends; it keeps the block crack overlays
// the client shows, the biome tints of its blocks (cached until cleared), and the sections marked to be meshed again.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel source;
    private final Map<Integer, BlockDestruction> destroying = new LinkedHashMap<>();
    private final Map<ColorResolver, Map<BlockPos, Integer>> tintCaches = new HashMap<>();
    private int tintCacheClears;
    private int[] dirtySections = new int[0];

    public ClientLevel(ServerLevel source) {
        super(source.dimension());
        this.source = source;
    }

    /** The server's level this one copies. */
    public ServerLevel source() {
        return source;
    }

    @Override
    public MinecraftServer getServer() {
        return source.getServer();
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public long getGameTime() {
        return source.getGameTime();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return source.getBlockState(pos);
    }

    /** The entities the server sends: those in its loaded chunks. */
    public Iterable<Entity> entitiesForRendering() {
        List<Entity> sent = new ArrayList<>();
        for (Entity entity : source.getAllEntities()) {
            if (source.isPositionEntityTicking(entity.blockPosition())) {
                sent.add(entity);
            }
        }
        return sent;
    }

    /** Shows the crack overlay `id` at that stage (0-9) over the block; any other stage takes it away. */
    public void destroyBlockProgress(int id, BlockPos pos, int progress) {
        if (progress >= 0 && progress < 10) {
            destroying.put(id, new BlockDestruction(pos.immutable(), progress));
        } else {
            destroying.remove(id);
        }
    }

    public Map<Integer, BlockDestruction> destroyingBlocks() {
        return destroying;
    }

    /** The block's tint from its biome, worked out once and kept until the tint caches are cleared. */
    public int getBlockTint(BlockPos pos, ColorResolver resolver) {
        // No blending with nearby biomes here, unlike the real client, which averages the tint
        // over its biome blend radius.
        return tintCaches.computeIfAbsent(resolver, r -> new HashMap<>()).computeIfAbsent(pos.immutable(),
                p -> resolver.getColor(source.getBiome(p).value(), p.getX(), p.getZ()));
    }

    public void clearTintCaches() {
        tintCaches.clear();
        tintCacheClears++;
    }

    public int tintCacheClears() {
        return tintCacheClears;
    }

    public void setSectionRangeDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Only the last range is kept; the real client marks every section in it to be rebuilt.
        dirtySections = new int[] {minX, minY, minZ, maxX, maxY, maxZ};
    }

    public int[] dirtySections() {
        return dirtySections;
    }

    public int getMinSectionY() {
        return getMinY() >> 4;
    }

    public int getMaxSectionY() {
        return getMaxY() >> 4;
    }

    public record BlockDestruction(BlockPos pos, int progress) {
    }
}
