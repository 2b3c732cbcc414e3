// Stand-in for Minecraft, written from this mod's calls: a level's chunks, of which only those loaded around players
// are handed out without loading.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    /** The chunk when it is loaded, else null; never loads one. */
    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return level.loadedChunk(chunkX, chunkZ);
    }
}
