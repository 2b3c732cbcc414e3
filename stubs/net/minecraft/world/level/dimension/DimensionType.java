// Stand-in for Minecraft, written from this mod's calls: a dimension's kind; only the overworld has a clock.
package net.minecraft.world.level.dimension;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.Level;

public record DimensionType(Optional<Holder<WorldClock>> defaultClock) {
    /** Where a dimension's files live in the world folder: the overworld at its root, the Nether in DIM-1, the End in
     *  DIM1, any other under dimensions/<namespace>/<path>. */
    public static Path getStorageFolder(ResourceKey<Level> dimension, Path worldFolder) {
        if (dimension == Level.OVERWORLD) {
            return worldFolder;
        }
        if (dimension == Level.NETHER) {
            return worldFolder.resolve("DIM-1");
        }
        if (dimension == Level.END) {
            return worldFolder.resolve("DIM1");
        }
        return worldFolder.resolve("dimensions").resolve(dimension.identifier().getNamespace()).resolve(dimension.identifier().getPath());
    }
}
