// Stand-in for Fabric Loader, written from this mod's calls: a loaded mod and the files it ships.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

public interface ModContainer {
    /** The file or folder at that path inside the mod, when the mod has it. */
    Optional<Path> findPath(String file);
}
