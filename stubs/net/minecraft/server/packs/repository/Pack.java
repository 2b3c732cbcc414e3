// Stand-in for Minecraft, written from this mod's calls: a data pack known to the server, by its id.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;

/** The game's own data ("vanilla", with the mods' data on the classpath) has no folder; a world pack has its own. */
public record Pack(String getId, Path folder) {
}
