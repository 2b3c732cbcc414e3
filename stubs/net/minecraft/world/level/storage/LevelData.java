// Stand-in for Minecraft, written from this mod's calls: what a world remembers of its spawn.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface LevelData {
    /** The world spawn: the dimension and position where players without a bed appear. */
    record RespawnData(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
        /**
         * This codec is empty, unlike Minecraft's.
         */
        public static final Codec<RespawnData> CODEC = new Codec<>() {
        };

        public static RespawnData of(ResourceKey<Level> dimension, BlockPos pos, float yaw, float pitch) {
            return new RespawnData(dimension, pos, yaw, pitch);
        }
    }
}
